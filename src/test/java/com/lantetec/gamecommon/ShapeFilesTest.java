package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** DAEParser and SVGPath on the small files in src/test/resources/gamecommon. */
public class ShapeFilesTest {
	@Before
	public void setUp() throws Exception {
		GdxHost.start();
	}

	static void assertPoints(List<Vector2> points, float... xy) {
		assertEquals(xy.length / 2, points.size());
		for (int i = 0; i < points.size(); i++) {
			assertEquals(xy[2 * i], points.get(i).x, 1e-5);
			assertEquals(xy[2 * i + 1], points.get(i).y, 1e-5);
		}
	}

	/** L2: the first mesh's x, y points, scaled then moved by the scene node that instances that mesh. */
	@Test
	public void daePointsAreScaledThenMovedByTheirNode() {
		DAEParser parser = new DAEParser();
		assertTrue(parser.parse("gamecommon/tile.dae"));
		assertPoints(parser.m_points, 12, 6, 16, 12, 20, 18);
	}

	@Test
	public void daeMiscountLeavesNoPointsAndMissingFileIsFalse() {
		DAEParser parser = new DAEParser();
		assertTrue(parser.parse("gamecommon/miscount.dae"));
		assertNull(parser.m_points);
		assertFalse(parser.parse("gamecommon/none.dae"));
	}

	/** L2: nodes without geometry (a camera) are skipped; a file without visual scenes keeps its points unmoved. */
	@Test
	public void daeCameraNodesAndMissingScenesAreSkipped() {
		DAEParser parser = new DAEParser();
		assertTrue(parser.parse("gamecommon/camera.dae"));
		assertPoints(parser.m_points, 12, 6, 16, 12);
		parser = new DAEParser();
		assertTrue(parser.parse("gamecommon/noscene.dae"));
		assertPoints(parser.m_points, 1, 2, 3, 4);
	}

	/** L3: the last path's curves; every third pair, scaled, flipped against the height and reversed; z closes. */
	@Test
	public void svgCurvesAreScaledFlippedThinnedAndReversed() {
		SVGPath path = new SVGPath(2, 0.5f, 100, 1, 3);
		assertTrue(path.parse("gamecommon/path.svg"));
		assertEquals(3, path.getCurveCount());
		assertPoints(path.getCoordinates(1), 7, 51, 3, 52);
		assertFalse(path.m_isClosed);
		assertPoints(path.getCoordinates(1, false), 3, 4, 1, 2);
		assertPoints(path.getCoordinates(0), 61, 33, 21, 43);
		assertTrue(path.m_isClosed);
	}

	@Test
	public void svgBadIndexTruncatedCurveAndMissingFileGiveNothing() {
		SVGPath path = new SVGPath(1, 1, 0);
		assertNull(path.getCoordinates(0));
		assertFalse(path.parse("gamecommon/none.svg"));
		assertEquals(0, path.getCurveCount());
		assertTrue(path.parse("gamecommon/path.svg"));
		assertNull(path.getCoordinates(-1));
		assertNull(path.getCoordinates(3));
		assertNull(path.getCoordinates(2));
	}
}
