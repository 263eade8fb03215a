// Stand-in for GuideME's guide item settings.
package guideme;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record GuideItemSettings(Optional<Component> displayName, List<Component> tooltipLines, Optional<Identifier> itemModel) {
    public static final GuideItemSettings DEFAULT = new GuideItemSettings(Optional.empty(), List.of(), Optional.empty());
}
