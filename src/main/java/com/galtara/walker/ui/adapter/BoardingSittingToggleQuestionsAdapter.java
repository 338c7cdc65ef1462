/*
 * Shows a growing list of question strings in a RecyclerView, one row per string, using the toggle
 * question layout. Callers feed it through addQuestion, which keeps duplicates out of the list and
 * redraws the whole list after each insert.
 */
package com.galtara.walker.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtara.walker.R;

import java.util.ArrayList;
import java.util.List;

public class BoardingSittingToggleQuestionsAdapter extends RecyclerView.Adapter<BoardingSittingToggleQuestionsAdapter.QuestionViewHolder> {

    /**
     * Raw list that holds only String entries. Insertion order is display order, and
     * onBindViewHolder casts each entry back to String.
     */
    private final List questions = new ArrayList();

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        String text = (String) this.questions.get(position);
        holder.questionText.setText(text);
    }

    @Override
    public BoardingSittingToggleQuestionsAdapter.QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new QuestionViewHolder(inflater.inflate(R.layout.item_question_sitting_boarding_toggle, viewGroup, false));
    }

    public void addQuestion(String question) {
        // Equal strings are ignored: adding "Walk?" twice leaves one row, and the second call
        // skips the refresh.
        if (!this.questions.contains(question)) {
            this.questions.add(question);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView questionText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.questionText = itemView.findViewById(R.id.question_text);
        }
    }
}
