/*
 * Graph edge that returns its source and target as DominoNode. isValid is true only when the two
 * ends belong to different tiles.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import org.jgrapht.graph.DefaultEdge;

public class DominoEdge extends DefaultEdge {
	private static final long serialVersionUID = -416765401607994606L;

	public DominoNode getStartNode()
	{
	    return (DominoNode) getSource();
	}
	public DominoNode getEndNode(){
		return (DominoNode) getTarget();
	}
	public boolean isValid(){
		DominoNode start = getStartNode();
		DominoNode end = getEndNode();
		if (start.m_tile != end.m_tile)
		{
			return true;
		}
		return false;
	}
}
