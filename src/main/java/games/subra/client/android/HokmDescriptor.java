/*
 * Describes the Hokm game to the app: its variant, fragment and settings view, plus a one-line
 * summary of the chosen settings.
 */
package games.subra.client.android;

import android.content.Context;

import java.util.List;

public class HokmDescriptor extends ResourceGameInfo {
	public HokmDescriptor(Context context) {
		super(context, new HokmVariant(), HokmFragment.class, HokmParamsView.class);
	}

	@Override
	public String formatSingleParams(List<Integer> values) {
		// Returns an empty string when the number of values differs from the game's variable
		// count. Example: [2, 1] gives formatParam(0, 2) followed by the saras text, while [2, 0]
		// gives only the first part.
		if (values.size() != game.getVariables().size()) {
			return "";
		}

		String result = formatParam(0, values.get(0));

		if (values.get(1) > 0) {
			result += context.getString(R.string.hokm_with_saras_naras);
		}

		return result;
	}
}
