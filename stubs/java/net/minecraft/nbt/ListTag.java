// Stand-in for Minecraft's list tag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Tag> implements Tag {
    public Optional<String> getString(int index) {
        return get(index) instanceof StringTag tag ? Optional.of(tag.value()) : Optional.empty();
    }
}
