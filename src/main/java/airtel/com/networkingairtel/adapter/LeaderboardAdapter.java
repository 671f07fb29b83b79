/*
 * Shows one of two score lists in a RecyclerView using the row_leaders_board layout: per-round
 * scores when scores is non-null, otherwise named results. getItemCount and onBindViewHolder pick
 * the list the same way, so the row count and row contents come from the same source. Rows
 * alternate between a striped drawable and a transparent background.
 */
package airtel.com.networkingairtel.adapter;

import airtel.com.networkingairtel.R;
import airtel.com.networkingairtel.model.highscoreResponse.ScoreList;
import airtel.com.networkingairtel.model.leadersBoardResponse.Result;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ScoreList> scores;
    private List<Result> results;
    private Context context;
    public LeaderboardAdapter(Context context, List<ScoreList> scores, List<Result> results) {
        this.context=context;
        this.scores=scores;
        this.results=results;
    }

    @Override
    public int getItemCount() {
        // A non-null scores list wins even if results is also given; results is read only when
        // scores is null.
        return scores!=null?scores.size():results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LeaderboardViewHolder) {
            LeaderboardViewHolder viewHolder = (LeaderboardViewHolder) holder;
            if (scores != null) {
                viewHolder.rightText.setText("" + scores.get(position).getScore());
                viewHolder.leftText.setText("ROUND " + scores.get(position).getRound());
            } else {
                viewHolder.rightText.setText("" + results.get(position).getScore());
                viewHolder.leftText.setText(results.get(position).getName());
            }
            // Even positions (0, 2, 4…) get the striped drawable and odd ones (1, 3…) a fully
            // transparent colour. Both branches set a background, so a recycled row never keeps
            // the stripe from its previous position.
            if ((position & 1) == 0)
                viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.rectangle_leadersboard));
            else
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leaders_board, parent, false);
        return new LeaderboardViewHolder(view);
    }

    class LeaderboardViewHolder extends RecyclerView.ViewHolder{
        private TextView rightText;
        private TextView leftText;
        public LeaderboardViewHolder(View view) {
            super(view);
            leftText=(TextView)view.findViewById(R.id.tv_left);
            rightText=(TextView)view.findViewById(R.id.tv_right);
        }
    }
}
