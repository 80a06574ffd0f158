package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

/**
 * One end of a domino tile, holding its tile and a value; it prints as <left,right>, with an
 * asterisk marking this end.
 */
public class DominoNode {
	public DominoTile m_tile;
	private int m_value;
	protected String m_printString;
	public DominoNode(int value, boolean isLeft, DominoTile tile) {
		m_tile = tile;
		m_value = value;
		if (isLeft)
		{
			m_printString = "<"+tile.m_leftValue+"*," +tile.m_rightValue+">";
		}
		else
		{
			m_printString = "<"+tile.m_leftValue+"," +tile.m_rightValue+"*>";
		}
	}
	
	@Override
	public String toString(){
		return m_printString;
	}

}
