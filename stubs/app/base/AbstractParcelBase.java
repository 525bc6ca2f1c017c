// Stand-in for a Play services base class that keeps the object it is built with.
package app.base;

public abstract class AbstractParcelBase {
	public final Object value;

	public AbstractParcelBase(Object value) {
		this.value = value;
	}
}
