/* Stand-in for the OPUS library: an attribute and its value that the OPUS server answers. */
package opus.domain.invoicing;

public class Setting {

    private String attribute;
    private String value;

    public Setting(String attribute, String value) {
        this.attribute = attribute;
        this.value = value;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }
}
