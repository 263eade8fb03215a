// Stand-in for AE2's terminal host.
package appeng.api.storage;

public interface ITerminalHost {}
