package welredex.ml.design.deploy;

/**
 * The network stream a remote database synchronizes through.
 */
public enum StreamType
{
    /**
     * DeploySettings keeps the client stream type, and it is null there until set.
     */
    TCPIP, HTTP, HTTPS, TLS
}
