package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * An SVG path
 *
 */
public class SVGPath {
    /**
     * Each collectCurveElements call replaces this list. Only the last path element that has a d
     * attribute supplies curves.
     */
    private ArrayList<String> m_curveElements;
    private String m_filePath;
    XmlReader.Element m_root;

    // the end points should meet and become one
    boolean m_isClosed = false;

    protected float m_xScale = 1.0f;

    protected float m_yScale = 1.0f;

    /**
     * Each getCoordinates call assigns a new list here. Lists returned by earlier calls are not
     * changed.
     */
    ArrayList<Vector2> m_controlPoints;
    private float m_xOffset;
    private float m_yOffset;
    /**
     * SVG y grows downward, so y is flipped against this height before scaling.
     */
    private float m_yHeight;

    public SVGPath(float xScale, float yScale, float yHeight) {
        this(xScale, yScale, yHeight, 0, 0);
    }

    public SVGPath(float xScale, float yScale, float yHeight, float xOffset, float yOffset) {
        m_xScale = xScale;
        m_yScale = yScale;
        m_yHeight = yHeight;
        m_xOffset = xOffset;
        m_yOffset = yOffset;
    }

    /**
     * Open and parse the specified xml file.
     *
     * @param filePath The path to the svg file in the asset folder
     * @return true when the file exists and was parsed, otherwise false.
     */
    public boolean parse(String filePath) {
        boolean didRead = false;
        m_filePath = filePath;

        try {
            // Paths are relative to the asset folder. A missing file returns false without
            // throwing. A parse error is printed and also returns false.
            FileHandle fXmlFile = Gdx.files.internal(m_filePath);
            if (fXmlFile.exists()) {
                XmlReader xml = new XmlReader();
                m_root = xml.parse(fXmlFile);
                parsePaths();

                didRead = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return didRead;
    }

    private void parsePaths() {
        // loop through each path element and collect its curves
        if (m_root != null) {
            // Only direct children named path are read. Paths nested inside groups are not
            // searched.
            Array<XmlReader.Element> path = m_root.getChildrenByName("path");
            for (Iterator<XmlReader.Element> iterator = path.iterator(); iterator.hasNext(); ) {
                XmlReader.Element value = iterator.next();

                try {
                    // A path without a d attribute is skipped. The curves collected from an
                    // earlier path stay in place.
                    String curveText = value.getAttribute("d");
                    collectCurveElements(curveText);
                } catch (GdxRuntimeException e) {
                    // this element doesn't contain any attribute
                    // with this name
                }
            }
        }
    }

    private void collectCurveElements(String curveText) {
        m_curveElements = new ArrayList<String>();
        boolean drop = true;

        // Splitting on C, c, M and m drops the command letters and leaves only the argument text.
        // Other commands such as L or z are not delimiters, so they stay inside a token.
        StringTokenizer st = new StringTokenizer(curveText, "CcMm");

        // divide the string up into tokens
        while (st.hasMoreTokens()) {
            // Only the 2nd, 4th, 6th and later tokens are kept. For "M 0,0 C 1,1 2,2 3,3 M 5,5 C
            // ...", the argument list after each C survives and each move-to point is dropped.
            // This relies on M and C alternating strictly.
            if (drop) {
                drop = false;

                // skip every other token, starting with the first
                st.nextToken();
            } else {
                m_curveElements.add(st.nextToken());
                drop = true;
            }
        }
    }

    /**
     * Get the coordinate values for the specific curve element in the svg document.
     *
     * @param whichCurve the zero-based index of the curve
     * @return An array of vertices for the curve. Null if whichCurve is out of
     * range.
     */
    public ArrayList<Vector2> getCoordinates(int whichCurve) {
        return getCoordinates(whichCurve, true);
    }

    public ArrayList<Vector2> getCoordinates(int whichCurve, boolean useScale) {
        ArrayList<Vector2> points = null;

        // A null curve list or an index outside [0, size) gives null.
        if ((m_curveElements != null) && (whichCurve >= 0) && (whichCurve < m_curveElements.size())) {
            String list = m_curveElements.get(whichCurve);

            ArrayList<Vector2> coordinates = new ArrayList<Vector2>();
            // Each number becomes its own token, so x and y always arrive as consecutive tokens.
            StringTokenizer st = new StringTokenizer(list, ", \n\t\r");

            try {
                // add each point to the array
                while (st.hasMoreTokens()) {
                    String xString = st.nextToken();

                    // see if we've reached the end or this element
                    if (xString.toLowerCase().equals("z")) {
                        m_isClosed = true;
                        addControlPoints(coordinates);
                        return m_controlPoints;
                    }

                    String yString = st.nextToken();

                    Vector2 p = new Vector2(Float.parseFloat(xString), Float.parseFloat(yString));

                    // With scaling on, x' = x*xScale + xOffset and y' = (yHeight - y)*yScale +
                    // yOffset. For example, yHeight 100, y 30, yScale 2 and yOffset 5 give y' =
                    // 145.
                    if (useScale) {
                        // scale x
                        p.x *= m_xScale;
                        p.x += m_xOffset;

                        // scale y with origin at the top
                        p.y = m_yHeight - p.y;
                        p.y *= m_yScale;
                        p.y += m_yOffset;
                    }
                    // Only the first of every three coordinate pairs is kept. From "1,1 2,2 3,3
                    // 4,4 5,5 6,6" the points are (1,1) and (4,4).
                    coordinates.add(p);

                    // skip the next 4 tokens so our point values can be read in
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                }
            } catch (NoSuchElementException e) {
                // If the tokens run out partway through a point or its four skipped tokens, the
                // whole curve gives null. In that case m_controlPoints is left from the previous
                // call.
                return points;
            }

            addControlPoints(coordinates);

            points = m_controlPoints;
        }

        return points;
    }

    private void addControlPoints(ArrayList<Vector2> coordinates) {
        m_controlPoints = new ArrayList<Vector2>();

        // flip the order of points for counter-clockwise winding
        for (int i = coordinates.size() - 1; i >= 0; i--) {
            m_controlPoints.add(coordinates.get(i));
        }
    }

    public int getCurveCount() {
        // The count is 0 before parsing succeeds.
        return (m_curveElements == null) ? 0 : m_curveElements.size();
    }

    /**
     * Logs each curve unscaled. Each line is a point followed twice by the next point, and the
     * last point wraps to the first.
     */
    public void debugToPolygonPath() {
        for (int curve = 0; curve < this.getCurveCount(); curve++) {
            String s = "";
            ArrayList<Vector2> coordinates = this.getCoordinates(curve, false);
            // A curve whose tokens run out partway gives no points and is skipped.
            if (coordinates == null) {
                continue;
            }
            // This undoes the reversal done in addControlPoints. It also reorders m_controlPoints
            // itself, because that is the list returned.
            Collections.reverse(coordinates);
            int i = 1;
            Vector2 nextPoint;
            for (Vector2 p : coordinates) {
                if (i == coordinates.size()) {
                    nextPoint = coordinates.get(0);
                } else {
                    nextPoint = coordinates.get(i);
                }

                i++;
                s += p.x + "," + p.y + " " + nextPoint.x + "," + nextPoint.y + " " + nextPoint.x + "," + nextPoint.y + "\r\n";
            }

            Gdx.app.log("SD", s);
        }
    }
}
