/*
 * Walks the user through a test's questions one at a time and submits the chosen answers. type
 * picks the mode. In mode 0 every question is loaded once and the screen moves by currentIndex. In
 * mode 1 the server is asked for each step, by pid to go back or by the chosen answer's aid to go
 * forward, and each load replaces the list. answerMap maps question QID to answer AID, survives
 * these reloads and drives the next button's state. Clicking a checked answer schedules next()
 * after a short delay. Past the last question the answers become a TestResult that is sent to
 * TestResultActivity.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.secret.entity.TestAnswer;
import com.garlara.secret.entity.TestQuestion;
import com.garlara.secret.entity.TestResult;
import com.garlara.secret.entity.TestResultItem;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class TestSubjectActivity extends IlunActivity {

    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.rg_anwser)
    private RadioGroup rg_anwser;
    @ViewInject(id = R.id.v_pre)
    private ImageView v_pre;
    @ViewInject(id = R.id.v_next)
    private ImageView v_next;

    private Context context;
    private LayoutInflater inflater;
    /**
     * One shared instance is attached to every answer button.
     */
    private AnswerClickListener answerClickListener;

    private String paperId;
    /**
     * Index into questions of the question on screen; in type 1 it stays 0, because only the type
     * 0 branches of pre and next change it and every load resets it.
     */
    private int currentIndex;
    private List<RadioButton> answerButtons = new ArrayList<RadioButton>();
    /**
     * A later pick for the same question overwrites the earlier one, and no entry is ever removed,
     * so answers survive going back and forth.
     */
    private Map<String, String> answerMap = new HashMap<String, String>();
    private List<TestQuestion> questions = new ArrayList<TestQuestion>();
    private int type = 0;
    /**
     * Built on the thread that creates the activity, so the delayed advance runs next() on the UI
     * thread; any message, whatever its what value, triggers it.
     */
    private Handler nextHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            next();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_subject);
        context = this;
        answerClickListener = new AnswerClickListener();
        inflater = LayoutInflater.from(context);
        initAndActionBar();
        if (!TextUtils.isEmpty(paperId)) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        Params params = new Params();
        params.put("id", paperId);
        String url = ApiConstans.getUrl(ApiConstans.TEST_SUBJECT,
                params.getParams());
        fh.get(url, new UCallBack(true) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    // Clearing the list and resetting the index together keep getCurrentQuestion
                    // on the first question of the new list.
                    questions.clear();
                    currentIndex = 0;
                    questions.addAll(JSON.parseArray(data.getDataJson(),
                            TestQuestion.class));
                    buildQuestion();
                }
            }
        });
    }

    private void refreshPre(String pid) {
        // Calls the base refreshData directly and skips this class's override, so the paper is not
        // requested again by id; the list is replaced by whatever the server returns for this pid.
        super.refreshData();
        Params params = new Params();
        params.put("pid", pid);
        String url = ApiConstans.getUrl(ApiConstans.TEST_SUBJECT,
                params.getParams());
        fh.get(url, new UCallBack(true) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    questions.clear();
                    currentIndex = 0;
                    questions.addAll(JSON.parseArray(data.getDataJson(),
                            TestQuestion.class));
                    buildQuestion();
                }
            }
        });
    }

    private void refreshNext(String aid) {
        // Same as refreshPre, but keyed by the chosen answer's aid, so which question comes next
        // depends on the answer given.
        super.refreshData();
        Params params = new Params();
        params.put("aid", aid);
        String url = ApiConstans.getUrl(ApiConstans.TEST_SUBJECT,
                params.getParams());
        fh.get(url, new UCallBack(true) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HttpData data = new HttpData(t);
                if (data.isCorrect()) {
                    questions.clear();
                    currentIndex = 0;
                    questions.addAll(JSON.parseArray(data.getDataJson(),
                            TestQuestion.class));
                    buildQuestion();
                }
            }
        });
    }

    private void buildQuestion() {
        if (questions.size() > 0) {
            TestQuestion question = getCurrentQuestion();
            // Next starts enabled only when this question already has a saved answer, so the user
            // can move forward at once from an answered question.
            String answerId = answerMap.get(question.getQID());
            if (!TextUtils.isEmpty(answerId)) {
                setEnableNext();
            } else {
                setDisenableNext();
            }
            // In type 0 back is offered at any index above 0; in type 1 it depends on the
            // question's preid being above 0, since currentIndex stays 0 there.
            if (type == 0) {
                if (currentIndex > 0) {
                    setEnablePre();
                } else {
                    setDisenablePre();
                }
            } else if (1 == type) {
                if (question.getPreid() > 0) {
                    setEnablePre();
                } else {
                    setDisenablePre();
                }
            }
            bundQuestionView(question);
        }
    }

    private void bundQuestionView(TestQuestion question) {
        rg_anwser.clearCheck();
        rg_anwser.removeAllViews();
        if (question != null) {
            bundText(tv_title, question.getDescription());
            List<TestAnswer> tas = question.getAnswers();
            if (tas.size() > 0) {
                for (int i = 0; i < tas.size(); i++) {
                    TestAnswer ta = tas.get(i);
                    RadioButton rb = addRadioButton(ta);
                    // RadioGroup tracks its checked child by view id, so each button needs its own
                    // id; with currentIndex 2 the third answer (i = 2) gets 22.
                    rb.setId(currentIndex * 10 + i);
                    String answerId = answerMap.get(question.getQID());
                    if (!TextUtils.isEmpty(answerId)) {
                        if (answerId.equals(ta.getAID())) {
                            // Restoring a saved pick fires the checked listener, which writes the
                            // same AID back and enables next. It does not fire
                            // AnswerClickListener, so the screen does not advance on its own.
                            rb.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        v_pre.setOnClickListener(this);
        v_next.setOnClickListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        paperId = getIntent().getStringExtra("paperId");
        // Back starts disabled, and buildQuestion sets both arrow buttons once questions arrive.
        setDisenablePre();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_pre:
                pre();
                break;
            case R.id.v_next:
                next();
                break;
            default:
                break;
        }
    }

    private void pre() {
        if (type == 0) {
            // No lower bound is checked here; buildQuestion enables the back button only when
            // currentIndex is above 0.
            currentIndex--;
            buildQuestion();
        } else if (1 == type) {
            if (getCurrentQuestion() != null) {
                if (getCurrentQuestion().getPreid() > 0) {
                    refreshPre(getCurrentQuestion().getPreid() + "");
                }
            }
        }
    }

    private void next() {
        if (type == 0) {
            // With 5 questions, indexes 0 to 3 advance and index 4 submits the test.
            if (currentIndex < questions.size() - 1) {
                currentIndex++;
                buildQuestion();
            } else {
                Intent intent = new Intent();
                List<TestResultItem> items = TestResultItem
                        .fromMap(answerMap);
                TestResult result = new TestResult();
                result.setTID(paperId);
                result.setUserID(Client.getUserId());
                result.setAnswers(items);
                String resultJson = JSON.toJSONString(result);
                intent.putExtra("resultJson", resultJson);
                intent.setClass(context, TestResultActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (1 == type) {
            if (getCurrentQuestion() != null) {
                // If the current question has no saved answer, nothing happens, because the
                // request for the following step is keyed by the chosen answer's aid.
                if (getCurrentQuestion().getHasNext() > 0) {
                    String aid = answerMap.get(getCurrentQuestion().getQID());
                    if (!TextUtils.isEmpty(aid)) {
                        refreshNext(aid);
                    }
                } else {
                    Intent intent = new Intent();
                    // In this mode only the final question's answer is submitted, as a single
                    // item.
                    List<TestResultItem> items = new ArrayList<TestResultItem>();
                    TestQuestion tq = getCurrentQuestion();
                    TestResultItem item = new TestResultItem(
                            answerMap.get(tq.getQID()), tq.getQID());
                    items.add(item);
                    TestResult result = new TestResult();
                    result.setTID(paperId);
                    result.setUserID(Client.getUserId());
                    result.setAnswers(items);
                    String resultJson = JSON.toJSONString(result);
                    intent.putExtra("resultJson", resultJson);
                    intent.setClass(context, TestResultActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    private TestQuestion getCurrentQuestion() {
        // Returns null when the list is empty, for example before the first response or after a
        // response with no questions.
        return questions.size() > currentIndex ? questions.get(currentIndex) : null;
    }

    private RadioButton addRadioButton(TestAnswer answer) {
        View view = inflater.inflate(R.layout.test_answer, null);
        RadioButton radioButton = (RadioButton) view
                .findViewById(R.id.choice);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 16 above each button and none on the other sides.
        params.setMargins(0, 16, 0, 0);
        radioButton.setLayoutParams(params);
        radioButton.setText(answer.getDescription());
        // The tag carries the TestAnswer so the checked listener can read its AID without
        // searching the answer list.
        radioButton.setTag(answer);
        radioButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            buttonView.setTextColor(getResources().getColor(
                                    R.color.white));
                            TestAnswer ta = (TestAnswer) buttonView
                                    .getTag();
                            // The answer is stored under the question shown when the check
                            // happens, read at that moment rather than captured when the button
                            // was built.
                            if (getCurrentQuestion() != null && ta != null) {
                                answerMap.put(getCurrentQuestion().getQID(),
                                        ta.getAID());
                            }
                            setEnableNext();
                        } else {
                            buttonView.setTextColor(getResources().getColor(
                                    R.color.black));
                        }
                    }
                });
        radioButton.setOnClickListener(answerClickListener);
        rg_anwser.addView(radioButton);
        return radioButton;
    }

    private void setEnablePre() {
        v_pre.setImageResource(R.drawable.selector_btn_pre);
        v_pre.setClickable(true);
        // Setting the click listener again also marks the view clickable.
        v_pre.setOnClickListener(this);
    }

    private void setDisenablePre() {
        v_pre.setImageResource(R.drawable.btn_pre_pressed);
        v_pre.setClickable(false);
    }

    private void setEnableNext() {
        v_next.setImageResource(R.drawable.selector_btn_next);
        v_next.setClickable(true);
        v_next.setOnClickListener(this);
    }

    private void setDisenableNext() {
        v_next.setImageResource(R.drawable.btn_next_pressed);
        v_next.setClickable(false);
    }

    // Moves on to the next question shortly after an answer is picked.
    class AnswerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RadioButton radioButton = (RadioButton) v;
            if (radioButton.isChecked()) {
                // Only a checked button schedules the advance, so clicking the already selected
                // answer schedules another one. next() then runs 180 ms after the click.
                nextHandler.sendEmptyMessageDelayed(0, 180);
            }
        }
    }
}
