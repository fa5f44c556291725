package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXLoader: parses a TMX asset with android's XmlPullParser.

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TMXLoader {
	/**
	 * The context, texture manager and texture options are ignored in this stub; AndEngine's
	 * loader uses them to load each tile set's texture, while parse() here reads no tile set or
	 * tile data and lets those elements fall through its default case.
	 */
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
	}

	/** pAssetPath is taken from the assets' root; a missing or malformed file throws TMXLoadException. */
	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			return this.parse(parser);
		} catch (final IOException e) {
			throw new TMXLoadException("Could not read TMX asset: " + pAssetPath, e);
		} catch (final XmlPullParserException | NumberFormatException e) {
			throw new TMXLoadException("Could not parse TMX asset: " + pAssetPath, e);
		}
	}

	private TMXTiledMap parse(final XmlPullParser pParser) throws XmlPullParserException, IOException, TMXLoadException {
		TMXTiledMap map = null;
		int tileWidth = 0;
		int tileHeight = 0;
		TMXObjectGroup group = null;
		TMXObject object = null;
		for (int event = pParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = pParser.next()) {
			if (event == XmlPullParser.END_TAG) {
				switch (pParser.getName()) {
				case "objectgroup": group = null; break;
				case "object": object = null; break;
				default: break;
				}
				continue;
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			final String tag = pParser.getName();
			if (map == null && !"map".equals(tag)) {
				throw new TMXLoadException("Not a TMX map: the root element is <" + tag + ">");
			}
			switch (tag) {
			case "map":
				map = new TMXTiledMap(intAttribute(pParser, "width", 0), intAttribute(pParser, "height", 0));
				tileWidth = intAttribute(pParser, "tilewidth", 0);
				tileHeight = intAttribute(pParser, "tileheight", 0);
				break;
			case "layer":
				map.getTMXLayers().add(new TMXLayer(intAttribute(pParser, "width", map.getTileColumns()),
						intAttribute(pParser, "height", map.getTileRows()), tileWidth, tileHeight));
				break;
			case "objectgroup":
				group = new TMXObjectGroup();
				map.getTMXObjectGroups().add(group);
				break;
			case "object":
				if (group != null) {
					object = new TMXObject(intAttribute(pParser, "x", 0), intAttribute(pParser, "y", 0),
							intAttribute(pParser, "width", 0), intAttribute(pParser, "height", 0), intAttribute(pParser, "gid", 0));
					group.getTMXObjects().add(object);
				}
				break;
			case "property":
				final String name = pParser.getAttributeValue(null, "name");
				final String attributeValue = pParser.getAttributeValue(null, "value");
				final String value = attributeValue != null ? attributeValue : pParser.nextText();
				if (object != null) {
					object.getTMXObjectProperties().add(new TMXObjectProperty(name, value));
				} else if (group != null) {
					group.getTMXObjectGroupProperties().add(new TMXObjectGroupProperty(name, value));
				}
				break;
			default:
				break;
			}
		}
		if (map == null) {
			throw new TMXLoadException("Not a TMX map: no <map> element");
		}
		return map;
	}

	/** Whole-number attribute; a fractional value (newer Tiled) is truncated. */
	private static int intAttribute(final XmlPullParser pParser, final String pName, final int pDefault) {
		final String value = pParser.getAttributeValue(null, pName);
		return value == null ? pDefault : (int) Double.parseDouble(value);
	}
}
