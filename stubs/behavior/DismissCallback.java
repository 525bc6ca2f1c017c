// Stand-in for Material's swipe-dismiss accessibility hook: a marker type; the command itself is
// accessibility.ViewCommand.perform.
package behavior;

public interface DismissCallback {
}
