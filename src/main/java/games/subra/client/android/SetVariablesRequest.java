/*
 * Request with code 12 that sends user variables: validate rejects a null or empty list, and
 * addParameters converts each variable into one AmfValue list stored under "vl".
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class SetVariablesRequest extends BaseRequest {

    public static final String KEY_USER = "u";
    public static final String KEY_VARIABLES = "vl";

    private List<UserVariable> variables;

    public SetVariablesRequest(List<UserVariable> variables) {
        super(12);
        this.variables = variables;
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        List<String> errors = new ArrayList<String>();

        if ((variables == null) || variables.isEmpty()) {
            errors.add("No variables were specified");
        }

        if (!errors.isEmpty()) {
            throw new ListedException("SetUserVariables request error", errors);
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        // Entries are added in list order via toAmfExtended; validate has to pass first, because a
        // null list would throw in this loop.
        AmfValue list = new AmfValue();

        for (UserVariable var : variables) {
            list.add(var.toAmfExtended());
        }

        params.put(KEY_VARIABLES, list);
    }

}
