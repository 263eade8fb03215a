// Stand-in for NeoForge's deferred holder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final Identifier id;
    T value;

    DeferredHolder(Identifier id) { this.id = id; }

    @Override
    public T get() {
        // No registry lookup here, unlike NeoForge's lazy binding.
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }
}
