// Stand-in for Play services' ConnectionResult, the result handed to a ClientConnection.
package app.status;

public class ConnectionStatus {
}
