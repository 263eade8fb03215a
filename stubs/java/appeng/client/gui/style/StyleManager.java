// Stand-in for AE2's style loader.
package appeng.client.gui.style;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;

public final class StyleManager {
    public static ScreenStyle loadStyleDoc(String path) {
        InputStream in = StyleManager.class.getResourceAsStream("/assets/ae2" + path);
        if (in == null) throw new IllegalStateException("Missing screen style " + path);
        // Only generatedBackground's width and height are read; AE2 builds the full style, with
        // its includes, text and widgets.
        JsonObject background = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("generatedBackground");
        return new ScreenStyle(background.get("width").getAsInt(), background.get("height").getAsInt());
    }
}
