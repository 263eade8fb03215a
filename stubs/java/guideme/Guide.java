// Stand-in for GuideME's guide.
package guideme;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.Identifier;

public final class Guide {
    public static final Map<Identifier, Guide> REGISTRY = new ConcurrentHashMap<>();
    private final String folder;
    private final Identifier startPage;
    private final GuideItemSettings itemSettings;

    private Guide(String folder, Identifier startPage, GuideItemSettings itemSettings) {
        this.folder = folder;
        this.startPage = startPage;
        this.itemSettings = itemSettings;
    }

    public static Builder builder(Identifier id) { return new Builder(id); }

    public Identifier getStartPage() { return startPage; }

    public GuideItemSettings getItemSettings() { return itemSettings; }

    /** The page's markdown, or null when the guide has no such page. */
    public String getPage(Identifier pageId) {
        // Reads the classpath on every call; GuideME loads pages through resource reloads and
        // keeps them parsed.
        try (InputStream in = Guide.class.getResourceAsStream("/assets/" + pageId.getNamespace() + "/" + folder + "/" + pageId.getPath())) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final class Builder {
        private final Identifier id;
        private Identifier startPage;
        private GuideItemSettings itemSettings = GuideItemSettings.DEFAULT;

        private Builder(Identifier id) {
            this.id = id;
            this.startPage = Identifier.fromNamespaceAndPath(id.getNamespace(), "index.md");
        }

        public Builder startPage(Identifier startPage) {
            this.startPage = startPage;
            return this;
        }

        public Builder itemSettings(GuideItemSettings itemSettings) {
            this.itemSettings = itemSettings;
            return this;
        }

        public Guide build() {
            Guide guide = new Guide("guides/" + id.getNamespace() + "/" + id.getPath(), startPage, itemSettings);
            REGISTRY.put(id, guide);
            return guide;
        }
    }
}
