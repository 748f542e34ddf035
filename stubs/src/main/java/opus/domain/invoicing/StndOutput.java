/* Stand-in for the OPUS library: the OPUS server's answer to a write. */
package opus.domain.invoicing;

import java.util.ArrayList;
import java.util.List;

import opus.domain.ErrorMessage;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;

public class StndOutput {

    private List<WarningMessage> msgWarnings = new ArrayList<WarningMessage>();
    private List<ErrorMessage> msgErrors = new ArrayList<ErrorMessage>();
    private List<PasswordAsk> askPasswords = new ArrayList<PasswordAsk>();
    private List<Setting> settings = new ArrayList<Setting>();

    public List<WarningMessage> getMsgWarnings() {
        return msgWarnings;
    }

    public List<ErrorMessage> getMsgErrors() {
        return msgErrors;
    }

    public List<PasswordAsk> getAskPasswords() {
        return askPasswords;
    }

    public List<Setting> getSettings() {
        return settings;
    }
}
