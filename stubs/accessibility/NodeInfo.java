// Stand-in for AndroidX's AccessibilityNodeInfoCompat: only the type, since the app calls none of its members.
package accessibility;

/**
 * Has no members, unlike AndroidX's AccessibilityNodeInfoCompat.
 */
public class NodeInfo {
}
