// Stand-in for Material's NavigationBarView.OnItemSelectedListener: the bottom navigation holds one.
package navigation;

public interface ItemSelectedListener {
}
