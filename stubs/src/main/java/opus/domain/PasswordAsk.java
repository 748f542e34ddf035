/* Stand-in for the OPUS library: the OPUS server asks for the password of user id. */
package opus.domain;

public class PasswordAsk {

    private String id;

    public PasswordAsk(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
