// Stand-in for Play services' connection callbacks and connection-failed listener.
package connection;

public interface ConnectionListener {
}
