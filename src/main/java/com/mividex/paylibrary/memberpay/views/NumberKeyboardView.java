/*
 * Draws a numeric keypad as a three-column grid and reports each tap to an OnKeyboardListener as
 * the tapped KeyboardCode. The constructors inflate the layout, fill a default list of twelve keys
 * and attach KeyboardAdapter, which reads that same list on every bind. resetKeyboardData and
 * modifyKeyCode change the list and then notify the adapter so the grid redraws. A key with a
 * non-zero icon shows that image in place of its text, and a key whose show flag is false keeps
 * its cell but hides its button.
 */
package com.mividex.paylibrary.memberpay.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mividex.paylibrary.R;
import com.mividex.paylibrary.memberpay.entity.KeyboardCode;
import com.mividex.paylibrary.memberpay.interfaces.OnItemClickLitener;
import com.mividex.paylibrary.memberpay.interfaces.OnKeyboardListener;

import java.util.ArrayList;
import java.util.List;

public class NumberKeyboardView extends FrameLayout {
  private RecyclerView rvNumberKeyboard;
  private List<KeyboardCode> mKeyboardCodeList;
  private OnKeyboardListener mKeyboardListener;

  /**
   * These are the type values given to each KeyboardCode, so a listener can compare a tapped key's
   * type against them to tell digits from delete and cancel.
   */
  public static final int KEYCODE_TYPE_NUMBER = 1;

  public static final int KEYCODE_TYPE_DELETE = 2;

  public static final int KEYCODE_TYPE_CANCEL = 3;


  public void setKeyboardListener(OnKeyboardListener listener) {
    this.mKeyboardListener = listener;
  }

  public NumberKeyboardView(Context context) {
    // Passes null attributes to the two-argument constructor, which does the setup.
    this(context, null);
  }

  public NumberKeyboardView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // The order matters: initView creates the RecyclerView that bindData attaches the adapter to,
    // and initData builds the list the adapter reads.
    initView(context);
    initData();
    bindData(context);
  }

  public NumberKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
    initData();
    bindData(context);
  }

  // 初始化视图
  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.number_keyboard_view_layout, this);
    rvNumberKeyboard = (RecyclerView) view.findViewById(R.id.number_keyboard_view_rv_keyboard);
    // With three columns, the twelve default keys fill four rows: 1-2-3, 4-5-6, 7-8-9, then
    // cancel-0-delete.
    GridLayoutManager layout = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
    rvNumberKeyboard.setLayoutManager(layout);

    int color = Color.parseColor("#969696");
    RecyclerGridDivider divider = new RecyclerGridDivider(context, GridLayoutManager.HORIZONTAL, 1, color);
    rvNumberKeyboard.addItemDecoration(divider);
  }

  // 初始化数据
  private void initData() {
    mKeyboardCodeList = new ArrayList<>();
    // 1-->9
    for (int i = 1; i < 10; i++) {
      String number = i + "";
      mKeyboardCodeList.add(new KeyboardCode(0, KEYCODE_TYPE_NUMBER, number, true));
    }
    // cancel
    mKeyboardCodeList.add(new KeyboardCode(R.mipmap.keyboard_close, KEYCODE_TYPE_CANCEL, "", true));
    // 0
    mKeyboardCodeList.add(new KeyboardCode(0, KEYCODE_TYPE_NUMBER, "0", true));
    // delete
    mKeyboardCodeList.add(new KeyboardCode(R.mipmap.keyboard_delete, KEYCODE_TYPE_DELETE, "", true));
  }

  // 加载数据
  private void bindData(final Context context) {
    KeyboardAdapter adapter = new KeyboardAdapter(context);
    adapter.setOnItemClickLitener(new OnItemClickLitener() {
      @Override
      public void onItemClick(View view, int position) {
        // Taps are dropped while no listener is set. The position indexes the current list, so
        // after resetKeyboardData it maps to the new keys.
        if (mKeyboardListener != null) {
          KeyboardCode keyCode = mKeyboardCodeList.get(position);
          mKeyboardListener.onKeyClick(keyCode);
        }
      }

      @Override
      public void onItemLongClick(View view, int position) {
      }
    });
    rvNumberKeyboard.setAdapter(adapter);
  }

  /**
   * Reset keyboard data.
   * 更新键盘数据
   * @param list the list
   */
  public void resetKeyboardData(List<KeyboardCode> list) {
    // A null or empty list is ignored and the current keys stay.
    if (list != null && !list.isEmpty()) {
      if (mKeyboardCodeList == null) {
        mKeyboardCodeList = new ArrayList<>();
      } else {
        mKeyboardCodeList.clear();
      }

      mKeyboardCodeList.addAll(list);
      rvNumberKeyboard.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Create key code keyboard code.
   * 创建一个键盘值
   * @param icon       the icon
   * @param type       the type
   * @param number     the number
   * @param isShow     the is show
   * @return the keyboard code
   */
  public KeyboardCode createKeyCode(int icon, int type, String number, boolean isShow) {
    // Only builds the KeyboardCode; it reaches the grid only when passed to modifyKeyCode or
    // resetKeyboardData.
    return new KeyboardCode(icon, type, number, isShow);
  }


  /**
   * Modify key code.
   * 修改某个键盘值
   * @param index   the index
   * @param keycode the keycode
   */
  public void modifyKeyCode(int index, KeyboardCode keycode) {
    // The index must be within 0 to size-1 or List.set throws IndexOutOfBoundsException; only that
    // one cell is rebound.
    mKeyboardCodeList.set(index, keycode);
    rvNumberKeyboard.getAdapter().notifyItemChanged(index);
  }


  // 创建一个可设置图片的文字
  private SpannableString getImageSpan(Context context, int resId) {
    // Wraps the decoded bitmap in an ImageSpan that covers the whole placeholder text, so a
    // TextView draws the image instead of the word.
    Bitmap b = BitmapFactory.decodeResource(getResources(), resId);
    ImageSpan imgSpan = new ImageSpan(context, b);
    final String text="icon";
    SpannableString spanString = new SpannableString(text);
    spanString.setSpan(imgSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spanString;
  }


  // 键盘适配器
  class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.HolderView> {
    private Context mContext;
    private  OnItemClickLitener mItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener litener) {
      this.mItemClickLitener = litener;
    }


    public KeyboardAdapter(Context context) {
      this.mContext = context;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = View.inflate(mContext, R.layout.number_keyboard_view_item, null);
      HolderView holderView = new HolderView(view);
      return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, int position) {
      KeyboardCode btn = mKeyboardCodeList.get(position);
      String number = btn.getNumber();
      // The text is set first; for icon keys the image span then replaces it, while text keys get
      // a transparent button background instead.
      holder.button.setText(number);
      // 判断是否为图片类型
      if (btn.getIcon() != 0) {
        holder.button.setText(getImageSpan(mContext, btn.getIcon()));
      } else {
        holder.button.setBackgroundResource(R.color.number_keycod_transparency);
      }

      // Click handlers are attached only when a click listener exists; the item background set
      // here is overwritten again by the show-flag branch below.
      if (mItemClickLitener != null) {
        holder.itemView.setBackgroundResource(R.drawable.number_keycode_item_bg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reads the holder's layout position at tap time rather than the bound position, so a
            // reused holder reports the key it currently shows.
            int pos = holder.getLayoutPosition();
            mItemClickLitener.onItemClick(holder.itemView, pos);
          }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            int pos = holder.getLayoutPosition();
            mItemClickLitener.onItemLongClick(holder.itemView, pos);
            // Returning false means the long press is not reported as handled.
            return false;
          }
        });
      }

      // 判断按钮是否显示
      if (btn.isShow()) {
        holder.button.setVisibility(VISIBLE);
        holder.itemView.setBackgroundResource(R.drawable.number_keycode_item_bg);
      } else {
        // Hidden keys keep their grid cell with the pressed-color background, but their button is
        // GONE.
        holder.itemView.setBackgroundResource(R.color.number_keycod_item_press);
        holder.button.setVisibility(GONE);

      }
    }

    @Override
    public int getItemCount() {
      return mKeyboardCodeList == null ? 0 : mKeyboardCodeList.size();
    }

    class HolderView extends RecyclerView.ViewHolder {
      TextView button;

      public HolderView(View itemView) {
        super(itemView);
        button = (TextView) itemView.findViewById(R.id.keyboard_number_button);
      }
    }
  }
}
