/*
 * Reads a COLLADA (.dae) file from internal assets and turns the first mesh's vertex array into a
 * list of 2D points in m_points, keeping only x and y of each vertex. parse loads the XML root,
 * collects the scene nodes, then reads the mesh; the mesh's parent id names it. The scene node
 * whose instance_geometry points at that id supplies a scale and translation, which are applied to
 * every point in place.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;
import java.util.ArrayList;

public class DAEParser {

	XmlReader.Element m_root;
	private float m_xOffset;
	private float m_yOffset;
	private float m_yHeight;
	private String m_name;
	private Array<XmlReader.Element> m_sceneNodes;
	private String m_filePath;
	private ArrayList<String> m_curveElements;

	boolean m_isClosed = false;
	protected float m_xScale=1;
	protected float m_yScale=1;

	public ArrayList<Vector2> m_points;
	ArrayList<Vector2> m_controlPoints;

	/**
	 * Returns true whenever the file exists and reads without an IOException, even if no mesh or
	 * float array was found, so m_points may still be null afterwards. Scene nodes are gathered
	 * first because parseMesh ends in parseTransform, which looks them up.
	 */
	public boolean parse(String filePath)
	{
		boolean ret = false;
		FileHandle file = Gdx.files.internal(filePath);
		if(file.exists())
		{
			XmlReader reader = new XmlReader();
			try {
				m_root = reader.parse(file);
				parseSceneNodes();
				parseMesh();
				ret = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}	
		return ret;
	}

	protected boolean parseMesh()
	{
		boolean ret=false;
		XmlReader.Element geometries = m_root.getChildByName("library_geometries");
		if(geometries!=null)
		{
			// Only the first mesh found under library_geometries is used; its parent element's id
			// becomes m_name, the key later matched against scene node urls.
			XmlReader.Element n = geometries.getChildByNameRecursive("mesh");
			if(n!=null)
			{
				XmlReader.Element p = n.getParent();
				if(p!=null)
				{
					m_name = p.getAttribute("id");
					m_name.replace('.', '_');
					// The coordinates come from the first float_array under library_geometries,
					// and the transform runs after them because it moves points already in
					// m_points.
					XmlReader.Element pos = geometries.getChildByNameRecursive("float_array");
					if(pos!=null)
					{
						parseDAEArrayElement(pos);
						parseTransform();
						ret=true;
					}
				}
			}
		}
		return ret;
	}

	protected void parseSceneNodes()
	{
		XmlReader.Element visualScenes = m_root.getChildByName("library_visual_scenes");
		if(visualScenes!=null)
		{
			m_sceneNodes = visualScenes.getChildrenByNameRecursively("node");
		}
	}

	private XmlReader.Element getCurrentSceneNode() {
		XmlReader.Element node = null;
		// The first node whose instance_geometry url matches the mesh id wins; nodes without one,
		// such as a camera or a light, are skipped. If none match, or the file has no visual
		// scenes, this returns null and no transform is applied.
		if(m_sceneNodes==null)
			return node;
		for(XmlReader.Element n : m_sceneNodes)
		{
			XmlReader.Element geom = n.getChildByName("instance_geometry");
			if(geom==null)
				continue;
			String s = geom.getAttribute("url");
			// the url is a reference of the form "#id"
			s = s.substring(1);
			if(s.equals(m_name))
			{
				node = n;
				break;
			}
		}
		return node;
	}

	private void parseTransform()
	{
		XmlReader.Element current = getCurrentSceneNode();
		if(current!=null)
		{
			XmlReader.Element translate = current.getChildByName("translate");
			if(translate!=null)
			{
				String val = translate.getText(); 
				// Text is split on single spaces and only the first two values, x and y, are read.
				String[] raw = val.split(" ");
				float x = Float.parseFloat(raw[0]);
				float y = Float.parseFloat(raw[1]);
				Vector2 pos = new Vector2(x,y);

				XmlReader.Element scale = current.getChildByName("scale");
				if(scale!=null)
				{
					val = scale.getText(); 
					raw = val.split(" ");
					x = Float.parseFloat(raw[0]);
					y = Float.parseFloat(raw[1]);
					Vector2 s = new Vector2(x,y);
					// Points move only when the node has both a translate and a scale element.
					tranformAndScale(pos, s); 
				}
			}
		}
	}

	/**
	 * Each point is scaled first and then translated: (2, 3) with scale (2, 2) and translate (10,
	 * 0) becomes (14, 6).
	 */
	private void tranformAndScale(Vector2 pos, Vector2 s) {
		if(m_points!=null)
		{
			for(Vector2 point : m_points)
			{
				point.x *=s.x;
				point.y *=s.y;
				point.add(pos);
				Gdx.app.log("SD", point.toString());
			}
		}	
	}

	private boolean parseDAEArrayElement(XmlReader.Element xmlData) 
	{
		boolean ret =false;
		String attr = xmlData.getAttribute("count");
		if(attr!=null)
		{
			int count = Integer.parseInt(attr);
			Gdx.app.log("SD", "DAE array count: "+count);

			String vertexPos = xmlData.getText();
			String[] points = vertexPos.split(" ");

			// The array is used only when its count attribute equals the number of space-separated
			// values; otherwise m_points is left as it was and false is returned.
			if(points.length == count)
			{
				m_points = new ArrayList<Vector2>();
				int flag=0;
				Vector2 p = null;
				// values come as x, y, z triples; z is skipped
				for(String s : points)
				{
					float val = Float.parseFloat(s);
					// For "1 2 3 4 5 6" flag runs 0,1,2,0,1,2 and yields (1, 2) and (4, 5); case 2
					// resets flag to 0 and skips the increment.
					switch(flag)
					{
					case 0:
						p = new Vector2(val, 0);
						break;
					case 1:
						p.y=val;
						m_points.add(p);
						p=null;
						break;
					case 2:
						flag=0;
						continue;
					default:
						break;
					}
					flag++;
				}
				ret = true;
			}
		}

		return ret;
	}
}
