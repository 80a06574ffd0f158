package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.jgrapht.GraphPath;
import org.jgrapht.alg.KShortestPaths;
import org.jgrapht.graph.SimpleGraph;

public class DominoChainFinder {
	/* Finds the domino chain with the highest value that can be formed
	 * starting from a given value.
	 * Every tile whose left or right value matches the start value is used
	 * as a start tile, with its left node as start node.  The right node of
	 * every other available tile is used as an end node to find the possible
	 * chains containing the current start tile.  The chain with the highest
	 * value of all is kept.
	 * 
	 * Possible chain paths are found with org.jgrapht.alg.KShortestPaths.
	 */
	private int m_highestChainValue = 0;
	private int m_longestChainLength;
	private DominoTile m_startTile;
	private int m_startValue;
	private int m_endValue;
	private DominoTile m_endTile;
	private SimpleGraph<DominoNode, DominoEdge> m_graph;
	public LinkedHashSet<DominoTile> m_longestChain; 
	LinkedHashSet<DominoTile> m_chain;
	private ArrayList<DominoTile> m_availableTiles;
	private ArrayList<DominoTile> m_flippedTiles = new ArrayList<DominoTile>();
	
	/**
	 * Result is left in m_longestChain, which stays null when no chain is found.
	 */
	public void getHighestValueChain(ArrayList<DominoTile> availableTiles, int fromValue)
	{
		m_availableTiles = availableTiles;
		m_longestChain = null;
		// Each tile adds two nodes joined by one edge for the tile itself.
		m_graph = new SimpleGraph<DominoNode, DominoEdge>(DominoEdge.class);
		//Rebuild the graph for every available domino tile
		for (DominoTile dTile: m_availableTiles)
		{
			m_graph.addVertex(dTile.m_leftNode);
			m_graph.addVertex(dTile.m_rightNode);
			m_graph.addEdge(dTile.m_leftNode, dTile.m_rightNode);
		}
		// Join ends of different tiles that carry equal pips. SimpleGraph adds no second edge for
		// a pair already joined.
		for (DominoTile startDTile: m_availableTiles)
		{
			for (DominoTile endDTile: m_availableTiles)
			{
				if (startDTile.equals(endDTile) == false)//Only connect nodes of different tiles
				{
					if (startDTile.m_leftValue == endDTile.m_leftValue)
					{
						m_graph.addEdge(startDTile.m_leftNode, endDTile.m_leftNode);
					}
					if (startDTile.m_leftValue == endDTile.m_rightValue)
					{
						m_graph.addEdge(startDTile.m_leftNode, endDTile.m_rightNode);
					}
					if (startDTile.m_rightValue == endDTile.m_leftValue)
					{
						m_graph.addEdge(startDTile.m_rightNode, endDTile.m_leftNode);
					}
					if (startDTile.m_rightValue == endDTile.m_rightValue)
					{
						m_graph.addEdge(startDTile.m_rightNode, endDTile.m_rightNode);
					}
				}
			}
		}
		for (DominoTile dTile: m_availableTiles)
		{
			m_startTile = dTile;
			// A tile matching on its right is flipped so the match is on its left. That flip stays
			// after the call.
			if (dTile.m_leftValue == fromValue){
				m_startValue = dTile.m_leftValue;
				findPathsForCurrentStartTile();
			}
			else if (dTile.m_rightValue == fromValue){
				dTile.flipTile();
				m_startValue = dTile.m_leftValue;
				findPathsForCurrentStartTile();
			}
		}
	}
	protected void findPathsForCurrentStartTile() {
		// At most 10 shortest paths, all starting at the start tile's left node.
		KShortestPaths <DominoNode, DominoEdge> pathFinder = new KShortestPaths<DominoNode, DominoEdge>(m_graph, m_startTile.m_leftNode, 10);
		for (DominoTile endDTile: m_availableTiles)
		{
			if (m_startTile.equals(endDTile) == false)
			{
				m_endTile = endDTile;
				m_endValue = endDTile.m_rightValue;
				List<GraphPath<DominoNode, DominoEdge>> pathList = pathFinder.getPaths(endDTile.m_rightNode);
				// Skips end nodes the finder returns no path list for.
				if (pathList != null)
				{
					findLongestPath(pathList);
				}
			}
		}
	}

	/**
	 * The first valid chain is kept. A later one replaces it only with a strictly higher value, so
	 * ties keep the earlier chain.
	 */
	protected void findLongestPath(List<GraphPath<DominoNode, DominoEdge>> pathList)
	{
		for (GraphPath<DominoNode, DominoEdge> path : pathList){
			if (createDominoChainList(path))
			{
				if (m_longestChain == null)
				{
					m_longestChain = m_chain;
					m_highestChainValue = calculateChainValue(m_chain);
					m_longestChainLength = m_chain.size();
				}
				else
				{
					int chainValue = calculateChainValue(m_chain);
					if (chainValue > m_highestChainValue)
					{
						m_highestChainValue = chainValue;
						m_longestChainLength = m_chain.size();
						m_longestChain = m_chain;
					}
				}
			}
		}
	}

	/**
	 * Sum of both pips of every tile, e.g. [6|3],[3|5] gives 17.
	 */
	private int calculateChainValue(LinkedHashSet<DominoTile> set) {
		int chainValue = 0;
		for (DominoTile dTile : set)
		{
			chainValue += dTile.m_leftValue;
			chainValue += dTile.m_rightValue;
		}
		return chainValue;
	}

	/**
	 * A LinkedHashSet keeps path order and holds a tile once even when both its nodes are on the
	 * path.
	 */
	private boolean createDominoChainList(GraphPath<DominoNode, DominoEdge> path) {
		if (path.getEdgeList().size() == 0)
		{
			return false;
		}
		m_chain = new LinkedHashSet<DominoTile>();
		EdgePair lastEdge = new EdgePair(path.getEdgeList().get(0));
		//Make sure the first edge starts at m_startTile
		if (lastEdge.m_leftNode.m_tile == m_startTile)
		{
			m_chain.add(lastEdge.m_leftNode.m_tile);
			m_chain.add(lastEdge.m_rightNode.m_tile);
		}	
		else
		{ 
			lastEdge.swapNodes();
			m_chain.add(lastEdge.m_leftNode.m_tile);
			m_chain.add(lastEdge.m_rightNode.m_tile);
		}
		for (DominoEdge dEdge : path.getEdgeList())
		{
			// The first edge was already added above.
			if (dEdge.equals(path.getEdgeList().get(0)) == false)
			{
				EdgePair currentEdge = new EdgePair(dEdge);
				if (lastEdge.m_rightNode.m_tile.equals(currentEdge.m_leftNode.m_tile))
				{
					currentEdge.swapNodes();
				}
				lastEdge = currentEdge;
				m_chain.add(currentEdge.m_leftNode.m_tile);
				m_chain.add(currentEdge.m_rightNode.m_tile);
			}
		}
		//Check that every tile matches the one before it, flipping where needed
		DominoTile lastTile = m_startTile;
		// Each tile may be flipped once to match the one before it. If it still does not match,
		// the chain is rejected.
		for (DominoTile dTile : m_chain)
		{
			if (dTile.equals(m_startTile) == false)
			{
				if (lastTile.m_rightValue != dTile.m_leftValue)
				{
					dTile.flipTile();
					m_flippedTiles.add(dTile);
					if (lastTile.m_rightValue != dTile.m_leftValue)
					{
						unflipTilesInChain();
						return false;
					}
				}
				lastTile = dTile;
			}
		}
		// Flips are undone on both outcomes, except on the start tile.
		unflipTilesInChain();
		return true;
	}

	private void unflipTilesInChain() {
		for (DominoTile dTile : m_chain)
		{
			if (dTile.equals(m_startTile) == false)
			{
				if (m_flippedTiles.remove(dTile))
				{
					dTile.flipTile();
				}
			}
		}
	}

	private class EdgePair{
		public DominoNode m_leftNode;
		public DominoNode m_rightNode;
		public EdgePair() {
		}
		public EdgePair(DominoEdge dEdge) {
			m_leftNode = dEdge.getStartNode();
			m_rightNode = dEdge.getEndNode();
		}
		public EdgePair(EdgePair edgePair) {
			m_leftNode = edgePair.m_leftNode;
			m_rightNode = edgePair.m_rightNode;
		}
		public void swapNodes() {
			DominoNode temp = m_leftNode;
			m_leftNode = m_rightNode;
			m_rightNode = temp;
		}
	}

}
