/*
 * Returns VerticalButtonBar's buttons field, which the storage-screen mixin edits in place to
 * control where its button sits.
 */
package net.galtatec.ae2_storage_warnings.mixin.client;

import appeng.client.gui.widgets.VerticalButtonBar;

import java.util.List;

import net.minecraft.client.gui.components.Button;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(VerticalButtonBar.class)
public interface VerticalButtonBarAccessor {

    @Accessor("buttons")
    List<Button> ae2sn$getButtons();
}
