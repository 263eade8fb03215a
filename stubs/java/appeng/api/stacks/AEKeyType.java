// Stand-in for AE2's key type.
package appeng.api.stacks;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AEKeyType {
    private static final AEKeyType ITEMS = new AEKeyType(Identifier.fromNamespaceAndPath("ae2", "i"), Component.literal("Items")) {};
    private static final AEKeyType FLUIDS = new AEKeyType(Identifier.fromNamespaceAndPath("ae2", "f"), Component.literal("Fluids")) {};
    private final Identifier id;
    private final Component description;

    /**
     * This stub takes only an id and a description; AE2's constructor also takes the key class.
     */
    protected AEKeyType(Identifier id, Component description) {
        this.id = id;
        this.description = description;
    }

    public static AEKeyType items() { return ITEMS; }

    public static AEKeyType fluids() { return FLUIDS; }

    public final Identifier getId() { return id; }

    public Component getDescription() { return description; }

    @Override
    public String toString() { return id.toString(); }
}
