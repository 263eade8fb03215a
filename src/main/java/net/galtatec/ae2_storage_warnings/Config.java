/*
 * Declares the common config spec: a top-level warning threshold percentage (default 10, limited
 * to 0-100) and a debug logging switch inside a logging section, plus static accessors that read
 * the current values.
 */
package net.galtatec.ae2_storage_warnings;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue THRESHOLD_PERCENT = BUILDER
            .comment("Remaining capacity percentage at or below which a warning is shown (0-100).")
            .defineInRange("thresholdPercent", 10, 0, 100);

    public static final ModConfigSpec.BooleanValue LOGGING_ENABLED = BUILDER
            .push("logging")
            .comment("Enable debug logging for capacity scans and terminal intercepts.")
            .define("enabled", false);

    static {
        // Closes the logging section opened by push; static initializers run in textual order, so
        // this pop happens before SPEC is built below.
        BUILDER.pop();
    }

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    public static int thresholdPercent() {
        return THRESHOLD_PERCENT.get();
    }

    public static boolean loggingEnabled() {
        return LOGGING_ENABLED.get();
    }
}
