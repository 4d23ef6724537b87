/*
 * Shows six password cells in one six-column row, fills them one digit at a time and reports the
 * joined password once all six are filled. mPasswordList holds the six Password slots and mCount
 * the number of filled ones. inputPassword, delete and clear change the slots and the count, then
 * notify InputFrameAdapter, which shows a dot for each filled slot. Tapping any cell hands this
 * view to OnPayPasswordListener.onPayPasswordClick.
 */
package com.mividex.paylibrary.memberpay.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.paylibrary.R;
import com.mividex.paylibrary.memberpay.interfaces.OnPayPasswordListener;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordView extends FrameLayout {

  private RecyclerView rvInputFrame;
  private List<Password> mPasswordList;
  /**
   * Number of filled slots, from 0 to 6, kept in step with the slots' flags by inputPassword,
   * delete and clear.
   */
  private int mCount;
  private InputFrameAdapter mAdapter;
  private LinearLayout llInputFrame;

  private OnPayPasswordListener mListener;

  public void setOnPayPasswordListener(OnPayPasswordListener listener) {
    this.mListener = listener;
  }

  public PayPasswordView(Context context) {
    this(context, null);
  }

  public PayPasswordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public PayPasswordView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.pay_password_view_layout, this);
    rvInputFrame = (RecyclerView) view.findViewById(R.id.pay_password_view_rv_number);
    llInputFrame = (LinearLayout) view.findViewById(R.id.ll_input_frame);
    // 设置布局管理器
    GridLayoutManager layout = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
    // Six columns match the six slots built in initData, so all cells sit in a single row.
    rvInputFrame.setLayoutManager(layout);
    // 设置分割符
    int color = Color.parseColor("#969696");
    RecyclerGridDivider divider = new RecyclerGridDivider(context, GridLayoutManager.HORIZONTAL, 1, color);
    rvInputFrame.addItemDecoration(divider);

    initData(context);
  }

  /**
   * Sets the background of the ll_input_frame container around the cells.
   */
  public void setPayPasswordBackgroundResource(int resId) {
    llInputFrame.setBackgroundResource(resId);
  }

  private void initData(Context context) {
    mPasswordList = new ArrayList<>();
    for (int i = 0; i < 6; i++) {
      mPasswordList.add(new Password());
    }
    mCount = 0;
    bindData(context);
  }

  // 加载数据
  private void bindData(Context context) {
    mAdapter = new InputFrameAdapter(context);
    rvInputFrame.setAdapter(mAdapter);
  }

  /**
   * Input password.
   *输入密码
   * @param number the number
   */
  public void inputPassword(String number) {
    // Fills the first empty slot from the left; when all six are already filled, no slot matches
    // and the call does nothing.
    for (Password password : mPasswordList) {
      if (!password.flag) {
        password.setPasswrod(number);
        password.setFlag(true);
        mCount++;
        // Example: after inputs 1, 2, 3, 4, 5, 6, the sixth call joins "123456" and reports it.
        // The length check lets the callback fire only when the joined text is exactly six
        // characters, as with single-character inputs.
        if (mCount == 6) {
          String str = getPassword();
          if (mListener != null && str != null && str.length() == 6) {
            mListener.onInputComplete(str);
          }
        }
        mAdapter.notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Gets password.
   *获取密码
   * @return the password
   */
  public String getPassword() {
    // Concatenates all six slots in order; empty slots add nothing, so a partial entry returns
    // only the digits typed so far.
    StringBuilder passwordStr = new StringBuilder();
    for (Password password : mPasswordList) {
      passwordStr.append(password.getPasswrod());

    }
    return passwordStr.toString();
  }

  /**
   * Delete.
   *删除
   */
  public void delete() {
    int max = mPasswordList.size();
    // Walks backwards from the last slot and clears the first filled one, which is the most recent
    // digit; with nothing filled, the slots and count stay unchanged.
    for (int i = max - 1; i >= 0; i--) {
      Password password = mPasswordList.get(i);
      if (password.flag) {
        password.setPasswrod("");
        password.setFlag(false);
        mCount--;
        mAdapter.notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Clear.
   *  清除
   */
  public void clear() {
    // Resets every slot and sets the count to zero without calling the listener.
    int max = mPasswordList.size();
    for (int i = max-1; i >=0; i--) {
      Password password = mPasswordList.get(i);
      password.setPasswrod("");
      password.setFlag(false);
      mAdapter.notifyDataSetChanged();
    }
    mCount = 0;
  }

  /**
   * 密码框
   */
  class Password {
    /**
     * Marks the slot filled, while passwrod holds its digit text, which is empty when unfilled.
     */
    boolean flag;
    String passwrod;

    public Password() {
      flag = false;
      passwrod = "";
    }

    public boolean isFlag() {
      return flag;
    }

    public void setFlag(boolean flag) {
      this.flag = flag;
    }

    public String getPasswrod() {
      return passwrod;
    }

    public void setPasswrod(String passwrod) {
      this.passwrod = passwrod;
    }

    @Override
    public String toString() {
      return "Password{" +
              "flag=" + flag +
              ", passwrod='" + passwrod + '\'' +
              '}';
    }
  }


  // 密码框适配器
  class InputFrameAdapter extends RecyclerView.Adapter<InputFrameAdapter.HolderView> {
    private Context mContext;


    public InputFrameAdapter(Context context) {
      this.mContext = context;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = View.inflate(mContext, R.layout.pay_password_view_item, null);
      HolderView holderView = new HolderView(view);
      return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, int position) {
      Password password = mPasswordList.get(position);
      if (password.isFlag()) {
        // Filled cells show a dot, never the digit itself.
        holder.textView.setText("·");
      } else {
        holder.textView.setText("");
      }

      // 添加点击事件
      holder.textView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        // The listener is read on each tap, so one set after binding still takes effect.
        if (mListener != null) {
          // The cast requires this view to be the item's third ancestor, which depends on how the
          // inflated layout nests the RecyclerView.
          PayPasswordView payPassword = (PayPasswordView) holder.itemView.getParent().getParent().getParent();
          mListener.onPayPasswordClick(payPassword);
        }
        }
      });

    }

    @Override
    public int getItemCount() {
      return mPasswordList == null ? 0 : mPasswordList.size();
    }


    class HolderView extends RecyclerView.ViewHolder {
      TextView textView;

      public HolderView(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.pay_password_view_tv);
      }

    }

  }

}
