// Stand-in for the Minecraft server's own v1_15_R1 classes (not served by any registry): only what the plug-in calls.
// A JSON text component, as the plug-in writes it: double- or single-quoted, with "extra" parts
// and "clickEvent"s. Gson reads the JSON.
package net.minecraft.server.v1_15_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class IChatBaseComponent {
	private final String text;
	private final String clickable;

	private IChatBaseComponent(String text, String clickable) {
		this.text = text;
		this.clickable = clickable;
	}

	/** The text of the component and its extras. */
	public String getText() {
		return text;
	}

	/** The text with each click's command in braces after the part it belongs to. */
	public String getClickableText() {
		return clickable;
	}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			JsonReader reader = new JsonReader(new StringReader(json));
			reader.setLenient(true);
			StringBuilder text = new StringBuilder();
			StringBuilder clickable = new StringBuilder();
			read(JsonParser.parseReader(reader), text, clickable);
			return new IChatBaseComponent(text.toString(), clickable.toString());
		}

		private static void read(JsonElement e, StringBuilder text, StringBuilder clickable) {
			if (!e.isJsonObject()) {
				text.append(e.getAsString());
				clickable.append(e.getAsString());
				return;
			}
			JsonObject o = e.getAsJsonObject();
			String t = o.has("text") ? o.get("text").getAsString() : "";
			text.append(t);
			clickable.append(t);
			if (o.has("clickEvent")) {
				clickable.append(" {").append(o.getAsJsonObject("clickEvent").get("value").getAsString()).append("}");
			}
			if (o.has("extra")) {
				for (JsonElement x : o.getAsJsonArray("extra")) {
					read(x, text, clickable);
				}
			}
		}
	}
}
