// Stand-in for Play services' ClientSettings, handed to a client on creation.
package client;

public class ClientSettings {
}
