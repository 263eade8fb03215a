/*
 * Uses Mixin-generated members to reach AEBaseScreen's addToLeftToolbar method and verticalToolbar
 * field, so the storage-screen mixin can put a button on the left toolbar.
 */
package net.galtatec.ae2_storage_warnings.mixin.client;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.widgets.VerticalButtonBar;

import net.minecraft.client.gui.components.Button;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AEBaseScreen.class)
public interface AEBaseScreenAccessor {

    @Invoker("addToLeftToolbar")
    <B extends Button> B ae2sn$addToLeftToolbar(B button);

    @Accessor("verticalToolbar")
    VerticalButtonBar ae2sn$getVerticalToolbar();
}
