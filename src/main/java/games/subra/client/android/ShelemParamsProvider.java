/*
 * Ties the Shelem rules to their fragment and settings view, and formats the stored parameters for
 * display. Parameter 0 is passed to GameUtils.limitFor together with the joker flag (parameter 1 >
 * 0), and that result times five is the target shown. A positive joker flag adds a suffix.
 */
package games.subra.client.android;

import android.content.Context;

import java.util.List;

/**
 * Shelem params provider
 */
public class ShelemParamsProvider extends ResourceGameInfo {
	/**
	 * Constructor
	 *
	 * @param context application context
	 */
	public ShelemParamsProvider(Context context) {
		super(context, new ShelemRules(), ShelemFragment.class, ShelemParamsView.class);
	}

	@Override
	public String formatParams(List<Integer> params) {
		final String p = String.format(context.getString(R.string.params_title_point_shelem), String.valueOf(GameUtils.limitFor(params.get(0), params.get(1) > 0) * 5));
		if (params.get(1) > 0) {
			return p + context.getString(R.string.shelem_with_joker);
		}
		return p;
	}

	@Override
	public String formatSingleParams(List<Integer> params) {
		String p = String.valueOf(GameUtils.limitFor(params.get(0), params.get(1) > 0) * 5);
		if (params.get(1) > 0) {
			p +=formatParam(1, params.get(1));
		}
        return p;
    }
}
