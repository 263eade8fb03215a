/*
 * Starts the game through Example and checks that GuideME registers the mod's guide with its item
 * name, its tooltip and a start page whose markdown opens with the Storage Warnings front matter.
 * A second start that leaves GuideME out of the loaded classes must leave the guide registry
 * empty. Each test gets its own temporary game directory.
 */
package net.galtatec.ae2_storage_warnings;

import static org.junit.jupiter.api.Assertions.*;

import appeng.core.AppEng;
import guideme.Guide;
import java.nio.file.Path;
import net.galtatec.ae2_storage_warnings.guide.StorageWarningsGuide;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.GameLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuideTest {
    @TempDir
    Path gameDir;

    @Test
    void guideHasItsItemTextsAndOpensAtTheWarningsPage() throws Exception {
        Example.start(gameDir);
        final Guide guide = Guide.REGISTRY.get(StorageWarningsGuide.GUIDE_ID);
        assertEquals("Storage Warnings Guide", guide.getItemSettings().displayName().orElseThrow().getString());
        assertEquals("How and when ME terminals warn about full storage", guide.getItemSettings().tooltipLines().get(0).getString());
        assertTrue(guide.getPage(guide.getStartPage()).startsWith("---\nnavigation:\n  title: Storage Warnings\n"));
    }

    @Test
    void withoutGuideMeNoGuideIsRegistered() throws Exception {
        // The class list has no GuideME.class, unlike Example.start, so no guide may be
        // registered.
        GameLauncher.start(Dist.CLIENT, gameDir, AppEng.class, Ae2StorageWarnings.class);
        assertTrue(Guide.REGISTRY.isEmpty());
    }
}
