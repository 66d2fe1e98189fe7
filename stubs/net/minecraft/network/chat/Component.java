// Stand-in for Minecraft 1.20.1's Component: literal text only.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

/**
 * A class holding plain text only, while Minecraft's Component is an interface whose values also
 * carry a style and sibling components.
 */
public class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }

    public String getString() { return text; }

    public static class Serializer {
        public static String m_130703_(Component component) {
            JsonObject json = new JsonObject();
            json.addProperty("text", component.text);
            return json.toString();
        }
    }
}
