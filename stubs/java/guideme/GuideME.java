// Stand-in for GuideME's mod class.
package guideme;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("guideme")
public class GuideME {
    /**
     * Registers nothing, unlike GuideME.
     */
    public GuideME(IEventBus modEventBus, ModContainer container) {}
}
