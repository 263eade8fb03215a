// Stand-in for AE2's key type registry.
package appeng.api.stacks;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.Identifier;

public final class AEKeyTypes {
    private static final Map<Identifier, AEKeyType> TYPES = new ConcurrentHashMap<>();

    static {
        register(AEKeyType.items());
        register(AEKeyType.fluids());
    }

    public static void register(AEKeyType keyType) { TYPES.put(keyType.getId(), keyType); }

    public static AEKeyType get(Identifier id) {
        AEKeyType keyType = TYPES.get(id);
        if (keyType == null) throw new IllegalArgumentException("No key type registered for " + id);
        return keyType;
    }

    public static Set<AEKeyType> getAll() { return Set.copyOf(TYPES.values()); }
}
