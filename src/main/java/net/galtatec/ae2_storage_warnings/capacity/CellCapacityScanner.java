/*
 * Scans the storage reachable from a terminal and reports which key types are running low. scan
 * resolves the grid from the terminal host, walks the cell slots of every drive or chest node, and
 * also adds the item hosting the menu when that item is a cell. addCell sends standard cells
 * through typed accounting and all others through a reflective bytes-only path. Usage is summed
 * per key type into Aggregator buckets, which toWarnings turns into at most one warning per key
 * type against the configured threshold. The BasicCellInventory keyType field is looked up once at
 * class load and shared by every scan.
 */
package net.galtatec.ae2_storage_warnings.capacity;

import appeng.api.implementations.blockentities.IChestOrDrive;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.stacks.AEKeyType;
import appeng.api.storage.ITerminalHost;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.CellState;
import appeng.api.storage.cells.StorageCell;
import appeng.me.cells.BasicCellInventory;
import appeng.menu.locator.ItemMenuHostLocator;
import appeng.menu.locator.MenuHostLocator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.galtatec.ae2_storage_warnings.Ae2StorageWarnings;
import net.galtatec.ae2_storage_warnings.Config;

import org.jetbrains.annotations.Nullable;

public final class CellCapacityScanner {
    /**
     * Null when the lookup failed, in which case addCell skips every BasicCellInventory.
     */
    private static final Field BASIC_KEY_TYPE_FIELD = findKeyTypeField();

    private CellCapacityScanner() {
    }

    /**
     * A fresh Aggregator is built for each call, so no totals carry over between scans; cellsSeen
     * only feeds the debug log.
     */
    public static List<CapacityWarning> scan(Player player, MenuHostLocator locator) {
        Aggregator aggregator = new Aggregator();
        int cellsSeen = 0;

        // locate can give null; resolveGrid returns null for that, and the drive walk is then
        // skipped.
        ITerminalHost host = locator.locate(player, ITerminalHost.class);
        IGrid grid = resolveGrid(host);
        if (grid != null) {
            int driveCount = 0;
            for (IGridNode node : grid.getNodes()) {
                Object owner = node.getOwner();
                if (owner instanceof IChestOrDrive drive) {
                    driveCount++;
                    // An empty slot gives a null cell, which is neither counted nor aggregated.
                    for (int slot = 0; slot < drive.getCellCount(); slot++) {
                        StorageCell cell = drive.getOriginalCellInventory(slot);
                        if (cell == null) {
                            continue;
                        }
                        cellsSeen++;
                        addCell(aggregator, cell);
                    }
                }
            }
            if (Config.loggingEnabled()) {
                Ae2StorageWarnings.LOGGER.debug("Capacity scan: gridSize={}, drives={}, cellsSeenSoFar={}",
                        grid.size(), driveCount, cellsSeen);
            }
        } else if (Config.loggingEnabled()) {
            Ae2StorageWarnings.LOGGER.debug("Capacity scan: no grid resolved from terminal host {}",
                    host == null ? "null" : host.getClass().getName());
        }

        // Also count the item hosting the menu when it is itself a storage cell.
        if (locator instanceof ItemMenuHostLocator itemLocator) {
            ItemStack stack = itemLocator.locateItem(player);
            if (!stack.isEmpty()) {
                // A stack that is not a storage cell gives null here and adds nothing.
                StorageCell cell = StorageCells.getCellInventory(stack, null);
                if (cell != null) {
                    cellsSeen++;
                    addCell(aggregator, cell);
                }
            }
        }

        // The threshold is read from the config at scan time, so a changed value applies from the
        // next scan on.
        List<CapacityWarning> warnings = aggregator.toWarnings(Config.thresholdPercent());
        if (Config.loggingEnabled()) {
            Ae2StorageWarnings.LOGGER.debug(
                    "Capacity scan: cellsSeen={}, buckets={}, warnings={}, threshold={}%",
                    cellsSeen, aggregator.buckets.size(), warnings.size(), Config.thresholdPercent());
            for (var entry : aggregator.buckets.entrySet()) {
                Bucket bucket = entry.getValue();
                // Repeats the floored percentage math of toWarnings only for logging, e.g. 37 of
                // 64 bytes used leaves 27 free and floor(2700 / 64) = 42%; a zero total logs as
                // 100%.
                long freeBytes = Math.max(0L, bucket.totalBytes - bucket.usedBytes);
                int remBytes = bucket.totalBytes > 0L
                        ? (int) Math.floor(100.0 * freeBytes / bucket.totalBytes) : 100;
                long freeTypes = Math.max(0L, bucket.totalTypes - bucket.usedTypes);
                int remTypes = bucket.totalTypes > 0L
                        ? (int) Math.floor(100.0 * freeTypes / bucket.totalTypes) : 100;
                Ae2StorageWarnings.LOGGER.debug(
                        "  bucket {} bytes={}/{} ({}% left) types={}/{} ({}% left) typed={}",
                        entry.getKey().getId(), bucket.usedBytes, bucket.totalBytes, remBytes,
                        bucket.usedTypes, bucket.totalTypes, remTypes, bucket.hasTypeLimit);
            }
            for (CapacityWarning warning : warnings) {
                Ae2StorageWarnings.LOGGER.debug("  warning {} {} remaining={}%",
                        warning.keyTypeId(), warning.kind(), warning.remainingPercent());
            }
        }
        return warnings;
    }

    @Nullable
    private static IGrid resolveGrid(@Nullable ITerminalHost host) {
        // Only a host that exposes an actionable node yields a grid; any other host, including
        // null, gives null.
        if (host instanceof IActionHost actionHost) {
            IGridNode node = actionHost.getActionableNode();
            if (node != null) {
                return node.getGrid();
            }
        }
        return null;
    }

    private static void addCell(Aggregator aggregator, StorageCell cell) {
        // Standard cells are counted by both bytes and types, under the key type read from their
        // field.
        if (cell instanceof BasicCellInventory basic) {
            AEKeyType keyType = resolveKeyType(basic);
            if (keyType == null) {
                return;
            }
            long usedBytes = basic.getUsedBytes();
            long totalBytes = basic.getTotalBytes();
            long usedTypes = basic.getStoredItemTypes();
            long totalTypes = basic.getTotalItemTypes();

            // A full status from the cell overrides the reported usage.
            CellState status = basic.getStatus();
            // A FULL status forces usage to the total, e.g. a cell reporting 1020 of 1024 bytes
            // but FULL counts as 1024 and shows 0% left; the total check leaves a zero-capacity
            // cell untouched.
            if (status == CellState.FULL && totalBytes > 0L) {
                usedBytes = totalBytes;
            }
            // TYPES_FULL likewise sets the stored types to the type limit, so the types check
            // reports 0% remaining.
            if (status == CellState.TYPES_FULL && totalTypes > 0L) {
                usedTypes = totalTypes;
            }

            aggregator.addTyped(keyType, usedBytes, totalBytes, usedTypes, totalTypes);
            return;
        }

        // Every other cell implementation goes to the reflective byte reader, where a reflection
        // failure only drops that cell.
        tryAddTypelessBytes(aggregator, cell);
    }

    /**
     * Anything not {@link BasicCellInventory}: read by reflection and counted by bytes only.
     */
    private static void tryAddTypelessBytes(Aggregator aggregator, StorageCell cell) {
        try {
            // getTotalBytes is required: if it is missing or throws, the catch below skips the
            // whole cell, and a total of zero or less is skipped because no percentage can come
            // from it.
            long total = invokeLong(cell, "getTotalBytes");
            if (total <= 0L) {
                if (Config.loggingEnabled()) {
                    Ae2StorageWarnings.LOGGER.debug(
                            "Skip typeless {}: totalBytes={}", cell.getClass().getName(), total);
                }
                return;
            }
            // These getters are optional and give null when absent; the stored and nbt counts then
            // fall back to 0.
            Long free = invokeLongOptional(cell, "getFreeBytes");
            long stored = orZero(invokeLongOptional(cell, "getStoredItemCount"));
            long nbt = orZero(invokeLongOptional(cell, "getNbtItemCount"));

            long used;
            // With getFreeBytes, usage is total minus free, raised to at least the nbt count, e.g.
            // total 1000 and free 150 give 850; without it, usage is the larger of the stored and
            // nbt counts.
            if (free != null) {
                used = Math.max(Math.max(0L, total - free), nbt);
            } else {
                used = Math.max(stored, nbt);
            }

            // Treat the cell as full when its status or counts say so; never exceed the total.
            CellState status = cell.getStatus();
            // A FULL status or either count reaching the total marks the cell full, e.g. stored
            // 1000 of total 1000 gives used 1000; otherwise usage is capped at the total so the
            // free amount never goes negative.
            if (status == CellState.FULL
                    || (nbt > 0L && nbt >= total)
                    || (stored > 0L && stored >= total)) {
                used = total;
            } else if (used > total) {
                used = total;
            }

            AEKeyType keyType = resolveTypelessKeyType(cell);
            if (Config.loggingEnabled()) {
                Ae2StorageWarnings.LOGGER.debug(
                        "Typeless {} key={} used={} total={} status={}",
                        cell.getClass().getSimpleName(), keyType.getId(), used, total, status);
            }
            // Bytes-only cells share a bucket with typed cells of the same key type, so their
            // bytes add to the same totals.
            aggregator.addBytesOnly(keyType, used, total);
        } catch (ReflectiveOperationException e) {
            if (Config.loggingEnabled()) {
                Ae2StorageWarnings.LOGGER.debug("Failed tipeless read for {}: {}",
                        cell.getClass().getName(), e.toString());
            }
        }
    }

    /**
     * Searches the class chain for a field named keyType and uses it when it holds an AEKeyType;
     * otherwise, or when reading it fails, the bytes are counted under the items key type.
     */
    private static AEKeyType resolveTypelessKeyType(StorageCell cell) {
        try {
            Field field = findField(cell.getClass(), "keyType");
            if (field != null) {
                field.setAccessible(true);
                Object value = field.get(cell);
                if (value instanceof AEKeyType keyType) {
                    return keyType;
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return AEKeyType.items();
    }

    @Nullable
    private static Field findField(Class<?> type, String name) {
        // getDeclaredField sees only fields declared on that exact class, so the loop climbs the
        // superclasses, stops before Object and gives null when no class declares the name.
        Class<?> current = type;
        while (current != null && current != Object.class) {
            try {
                return current.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        return null;
    }

    private static long invokeLong(Object target, String methodName) throws ReflectiveOperationException {
        // getMethod finds public methods only, inherited ones included; the result is unboxed
        // through Number so both int and long return types work.
        Method method = target.getClass().getMethod(methodName);
        return ((Number) method.invoke(target)).longValue();
    }

    private static long orZero(@Nullable Long value) {
        return value == null ? 0L : value;
    }

    @Nullable
    private static Long invokeLongOptional(Object target, String methodName) {
        try {
            return invokeLong(target, methodName);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Nullable
    private static AEKeyType resolveKeyType(BasicCellInventory basic) {
        if (BASIC_KEY_TYPE_FIELD == null) {
            return null;
        }
        try {
            return (AEKeyType) BASIC_KEY_TYPE_FIELD.get(basic);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    @Nullable
    private static Field findKeyTypeField() {
        try {
            Field field = BasicCellInventory.class.getDeclaredField("keyType");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            Ae2StorageWarnings.LOGGER.error("Failed to access BasicCellInventory.keyType", e);
            return null;
        }
    }

    /**
     * Sums usage per key type across all scanned cells; warnings follow the HashMap's iteration
     * order, which is not the order the cells were seen.
     */
    private static final class Aggregator {
        private final Map<AEKeyType, Bucket> buckets = new HashMap<>();

        void addTyped(AEKeyType keyType, long usedBytes, long totalBytes, long usedTypes, long totalTypes) {
            Bucket bucket = buckets.computeIfAbsent(keyType, ignored -> new Bucket());
            bucket.usedBytes += usedBytes;
            bucket.totalBytes += totalBytes;
            bucket.usedTypes += usedTypes;
            bucket.totalTypes += totalTypes;
            // Set by any typed cell, so a bucket that mixes typed and bytes-only cells still gets
            // the types check, measured against the typed cells' counts alone.
            bucket.hasTypeLimit = true;
        }

        void addBytesOnly(AEKeyType keyType, long usedBytes, long totalBytes) {
            Bucket bucket = buckets.computeIfAbsent(keyType, ignored -> new Bucket());
            bucket.usedBytes += usedBytes;
            bucket.totalBytes += totalBytes;
            // Byte-only cells leave the type limit unset.
        }

        List<CapacityWarning> toWarnings(int threshold) {
            List<CapacityWarning> warnings = new ArrayList<>();
            for (var entry : buckets.entrySet()) {
                Bucket bucket = entry.getValue();
                // A bucket with no capacity of either kind produces nothing, which avoids dividing
                // by zero below.
                if (bucket.totalBytes <= 0L && bucket.totalTypes <= 0L) {
                    continue;
                }

                // The types check comes first: when types are at or below the threshold the bytes
                // check is skipped, so a key type yields one warning at most. E.g. with threshold
                // 10, 58 of 63 types used gives floor(500 / 63) = 7%, a TYPES warning.
                if (bucket.hasTypeLimit && bucket.totalTypes > 0L) {
                    long freeTypes = Math.max(0L, bucket.totalTypes - bucket.usedTypes);
                    int remainingTypesPct = (int) Math.floor(100.0 * freeTypes / bucket.totalTypes);
                    if (remainingTypesPct <= threshold) {
                        warnings.add(new CapacityWarning(entry.getKey().getId(), CapacityWarning.Kind.TYPES,
                                remainingTypesPct));
                        continue;
                    }
                }

                // Reached when types are above the threshold or not tracked; e.g. 950 of 1000
                // bytes used gives 5%, which warns at the default threshold of 10.
                if (bucket.totalBytes > 0L) {
                    long freeBytes = Math.max(0L, bucket.totalBytes - bucket.usedBytes);
                    int remainingBytesPct = (int) Math.floor(100.0 * freeBytes / bucket.totalBytes);
                    if (remainingBytesPct <= threshold) {
                        warnings.add(new CapacityWarning(entry.getKey().getId(), CapacityWarning.Kind.BYTES,
                                remainingBytesPct));
                    }
                }
            }
            return warnings;
        }
    }

    /**
     * Mutable running totals for one key type; every field starts at zero or false, and
     * hasTypeLimit becomes true only through addTyped.
     */
    private static final class Bucket {
        long usedBytes;
        long totalBytes;
        long usedTypes;
        long totalTypes;
        boolean hasTypeLimit;
    }
}
