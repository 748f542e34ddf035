/* Stand-in for the OPUS library: a refusal of the OPUS server. */
package opus.exception;

public class OpusLogicException extends Exception {

    public OpusLogicException(String message) {
        super(message);
    }
}
