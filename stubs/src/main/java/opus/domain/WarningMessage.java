/* Stand-in for the OPUS library: a message that the OPUS server answers. */
package opus.domain;

public class WarningMessage {

    private String text;

    public WarningMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
