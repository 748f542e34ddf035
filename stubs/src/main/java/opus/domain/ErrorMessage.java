/* Stand-in for the OPUS library: a message that the OPUS server answers. */
package opus.domain;

public class ErrorMessage {

    private String text;

    public ErrorMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
