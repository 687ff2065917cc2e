/*
 * Shows admin usage statistics as a grid of fifteen counts. Each of five periods, the last seven
 * days and the past one to four weeks, has three counts: active users, active registered users and
 * created users. StatsTask is created in onCreate and run with a null request every time the view
 * is created. Its success callback writes each count from the returned Stats into one of fifteen
 * TextViews looked up in onViewCreated. On error only a snackbar appears, and the text views keep
 * whatever the layout sets.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.apphunt.api.admin.model.Stats;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.StatsTask;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class AdminStatsFragment extends BaseFragment {

    /**
     * Created once per fragment instance in onCreate, so it already exists when onViewCreated runs
     * and is reused if the view is recreated.
     */
    private StatsTask<AdminStatsFragment> controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new StatsTask<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_stats,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fifteen views in five groups of three. Each is declared final so the callback can write
        // to it after the request returns.
        final TextView last7ActiveText = (TextView) view.findViewById(R.id.stats_a_l7);
        final TextView last7RegisteredText = (TextView) view.findViewById(R.id.stats_r_l7);
        final TextView last7CreatedText = (TextView) view.findViewById(R.id.stats_c_l7);

        final TextView past1WeekActiveText = (TextView) view.findViewById(R.id.stats_a_p1);
        final TextView past1WeekRegisteredText = (TextView) view.findViewById(R.id.stats_r_p1);
        final TextView past1WeekCreatedText = (TextView) view.findViewById(R.id.stats_c_p1);

        final TextView past2WeekActiveText = (TextView) view.findViewById(R.id.stats_a_p2);
        final TextView past2WeekRegisteredText = (TextView) view.findViewById(R.id.stats_r_p2);
        final TextView past2WeekCreatedText = (TextView) view.findViewById(R.id.stats_c_p2);

        final TextView past3WeekActiveText = (TextView) view.findViewById(R.id.stats_a_p3);
        final TextView past3WeekRegisteredText = (TextView) view.findViewById(R.id.stats_r_p3);
        final TextView past3WeekCreatedText = (TextView) view.findViewById(R.id.stats_c_p3);

        final TextView past4WeekActiveText = (TextView) view.findViewById(R.id.stats_a_p4);
        final TextView past4WeekRegisteredText = (TextView) view.findViewById(R.id.stats_r_p4);
        final TextView past4WeekCreatedText = (TextView) view.findViewById(R.id.stats_c_p4);

        // The callback writes into the views captured in this call. A request started before the
        // view was recreated still targets the old views.
        ResultCallback<AdminStatsFragment, Void, Stats> callback
                = new ResultCallback<AdminStatsFragment, Void, Stats>() {

            @Override
            public void onSuccess(AdminStatsFragment fragment,
                                  Void request,
                                  Stats result) {

                // Each count is converted to its decimal string, e.g. 42 becomes "42". Passing the
                // plain int to setText would be read as a string resource id instead.
                last7ActiveText.setText(Integer.toString(result.getLast7DaysActiveUsers()));
                last7RegisteredText.setText(Integer.toString(result.getLast7DaysActiveRegisteredUsers()));
                last7CreatedText.setText(Integer.toString(result.getLast7DaysCreatedUsers()));

                past1WeekActiveText.setText(Integer.toString(result.getPast1WeekActiveUsers()));
                past1WeekRegisteredText.setText(Integer.toString(result.getPast1WeekActiveRegisteredUsers()));
                past1WeekCreatedText.setText(Integer.toString(result.getPast1WeekCreatedUsers()));

                past2WeekActiveText.setText(Integer.toString(result.getPast2WeekActiveUsers()));
                past2WeekRegisteredText.setText(Integer.toString(result.getPast2WeekActiveRegisteredUsers()));
                past2WeekCreatedText.setText(Integer.toString(result.getPast2WeekCreatedUsers()));

                past3WeekActiveText.setText(Integer.toString(result.getPast3WeekActiveUsers()));
                past3WeekRegisteredText.setText(Integer.toString(result.getPast3WeekActiveRegisteredUsers()));
                past3WeekCreatedText.setText(Integer.toString(result.getPast3WeekCreatedUsers()));

                past4WeekActiveText.setText(Integer.toString(result.getPast4WeekActiveUsers()));
                past4WeekRegisteredText.setText(Integer.toString(result.getPast4WeekActiveRegisteredUsers()));
                past4WeekCreatedText.setText(Integer.toString(result.getPast4WeekCreatedUsers()));
            }

            // Leaves the counters untouched and only reports the exception. The host must be a
            // BaseActivity for the cast to succeed.
            @Override
            public void onError(AdminStatsFragment fragment,
                                Void request,
                                Exception exception) {
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }
        };
        // The request type is Void, so null is the only value to pass. A new request starts each
        // time the view is created.
        controller.execute(null, callback);
    }
}
