// Stand-in for the library helper that builds the error for an iterator holding an element where
// none was expected.
package app.parcel;

import java.util.Iterator;

public final class Iterators {
	// Returns the exception for the caller to throw, naming the element found.
	public static RuntimeException unexpectedElement(Iterator iterator) {
		return new IllegalStateException("Unexpected element: " + iterator.next());
	}
}
