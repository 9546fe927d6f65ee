/*
 * Binds a list of FAQ_get_set question and answer pairs to FAQ rows. The inflater is created on
 * the first getView and reused after that. Recycled rows are reused, and their views are looked up
 * again on each call. The regular font goes on four text views, but only the question and answer
 * views get text here.
 */
package com.quavatro.bright_wash.listadpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavatro.bright_wash.R;

import java.util.List;

public class FAQlistAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<FAQ_get_set> ques_ans;


    public FAQlistAdapter(Activity activity, List<FAQ_get_set> ques_ans) {
        this.activity = activity;
        this.ques_ans = ques_ans;
    }

    @Override
    public int getCount() {
        return ques_ans.size();
    }

    @Override
    public Object getItem(int position) {
        return ques_ans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.faq_list_item, null);

        TextView ques = (TextView) convertView.findViewById(R.id.question);
        TextView ans = (TextView) convertView.findViewById(R.id.answer);
        // These two views only receive the typeface; no text is set on them in this adapter.
        TextView question_font = (TextView) convertView.findViewById(R.id.question_font);
        TextView answer_font = (TextView) convertView.findViewById(R.id.answer_font);
        Typeface book = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
        question_font.setTypeface(book);
        answer_font.setTypeface(book);
        ques.setTypeface(book);
        ans.setTypeface(book);

        // The question and answer for this row come from the list entry at the same position.
        FAQ_get_set m = ques_ans.get(position);

        ques.setText(m.getQues());
        ans.setText(m.getAns());


        return convertView;
    }
}
