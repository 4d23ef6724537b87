package com.mividex.h5library.plugin;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.html.view.CustomDialog;
import com.mividex.h5library.html.view.CustomProgressBarDialog_1;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native dialogs for the page, selected by action name. Wait dialogs are kept in a map by id so a
 * later dismissDialog call can close them.
 */
public class Dialog extends Plugin {

	/**
	 * Holds only wait dialogs: id string to dialog. An entry is added when shown and removed when
	 * dismissed.
	 */
	private HashMap<String,android.app.Dialog> dialogs;
	public Dialog(){
		dialogs=new HashMap<String,android.app.Dialog>();
	}
	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult pluginResult;
		// Any action not listed below throws ActionNotFoundException.
		if("showSingleChoiceDialog".equals(action)){
			pluginResult=this.showSingleChoiceDialog(args);
		}else if("showWaitDialog".equals(action)){
			pluginResult=this.showWaitDialog(args);
		}else if("dismissDialog".equals(action)){
			pluginResult=this.dismissDialog(args);
		}else if("showSwitchDialog".equals(action)){
			pluginResult=this.showSwitchDialog(args);
		}else{
			throw new ActionNotFoundException("Dialog", action);
		}
		return pluginResult;
	}
	/**
	 * 撤销一个dialog
	 * @param args
	 * @return
	 */
	private PluginResult dismissDialog(JSONObject args) {
		PluginResult pluginResult;
		try {
			String id=args.getString("id");
			// An unknown id, or one already dismissed, gives "failure" as a normal result, not an
			// error status.
			if(dialogs.containsKey(id)){
				// The entry is removed before dismiss, so a second call with the same id gets
				// "failure".
				android.app.Dialog dialog=dialogs.remove(id);
					dialog.dismiss();
				pluginResult=new PluginResult("ok");
			}else{
				pluginResult=new PluginResult("failure");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult=new PluginResult(e.getMessage(),PluginResult.Status.ERROR);
		}
		return pluginResult;
	}
	/**
	 * 显示一个等待对话框
	 * @param args
	 * @return
	 */
	private PluginResult showWaitDialog(JSONObject args) {
		PluginResult pluginResult=null;
		try {
			final String msg=args.getString("msg");
			final String title=args.getString("title");
			// The id is in the range 0 to 9999, and not one of an open dialog. It goes back to the
			// caller as a string, such as "4821", which must be passed to dismissDialog to close
			// this dialog.
			int id=(int) (Math.random()*10000);
			while(dialogs.containsKey(Integer.toString(id))){
				id=(int) (Math.random()*10000);
			}
			final String key=Integer.toString(id);
			// The page calls from a background thread: the dialog is made and shown on the UI
			// thread, and the id is returned once it is in the map.
			final CountDownLatch latch = new CountDownLatch(1);
			context.getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	//使用自定义dialog
	            	android.app.Dialog dialog=new CustomProgressBarDialog_1.Builder(context.getContext())
	            		.setTitle(title)
	            		.setMessage(msg)
	            		.createGif();
	            	dialogs.put(key, dialog);
	            	dialog.show();
	            	latch.countDown();
	            }
			});
			latch.await();
			pluginResult=new PluginResult(key);
		} catch (Exception e) {
			e.printStackTrace();
			pluginResult=new PluginResult(e.getMessage(),PluginResult.Status.ERROR);
		}
		return pluginResult;
	}
	class Holder{
		public TextView dialog_single_choice_title;
		public ImageView dialog_single_choice_img;
	}
	/**
	 * Single-choice list rows. A checkedItem of -1 leaves every row unchecked.
	 */
	class SingleChoiceAdapter extends BaseAdapter{
		private int checkedItem=-1;
		private CharSequence[] items;
		public SingleChoiceAdapter(CharSequence[] items,int checkedItem){
			this.items=items;
			this.checkedItem=checkedItem;
		}
		public void setCheckedItem(int checkedItem){
			this.checkedItem=checkedItem;
		}
		
		@Override
		public int getCount() {
			// A null or empty items array shows no rows.
			return (items!=null && items.length>0)?items.length:0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the item text.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled. The Holder in the tag saves repeating findViewById for reused
			// views.
			if(convertView==null){
				convertView=LayoutInflater.from(context.getContext()).inflate(R.layout.dialog_single_choice_item, null);
				holder=new Holder();
				holder.dialog_single_choice_title=(TextView) convertView.findViewById(R.id.dialog_single_choice_title);
				holder.dialog_single_choice_img=(ImageView) convertView.findViewById(R.id.dialog_single_choice_img);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			CharSequence item=(items!=null && items.length>0)?items[position]:null;
			if(item==null){
				convertView=null;
			}else{
				holder.dialog_single_choice_title.setText(item);
				// Only the row equal to checkedItem gets the "yes" image. All other rows get "no",
				// which resets recycled rows.
				if(checkedItem==position){
					holder.dialog_single_choice_img.setImageResource(R.drawable.dialog_single_choice_yes);
				}else{
					holder.dialog_single_choice_img.setImageResource(R.drawable.dialog_single_choice_no);
				}
			}
			return convertView;
		}
		
	}
	/**
	 * 显示一个单项选择对话框
	 * @param args
	 * @return
	 */
	private PluginResult showSingleChoiceDialog(JSONObject args) {
		CustomDialog.Builder builder=new CustomDialog.Builder(context.getContext());
		// The calling thread waits on this latch until a row is tapped or the dialog is cancelled.
		// This method must not run on the UI thread, because the tap could never be delivered
		// while that thread waits.
		final CountDownLatch latch = new CountDownLatch(1);
		// This same object is filled in by the click listener and returned once the latch opens.
		PluginResult pluginResult = new PluginResult(null);
		try {
			
			final String title=args.getString("title");
			final int checkedItem=args.getInt("checkedItem");
			final String displayKey=args.getString("displayKey");
			final JSONArray list=args.getJSONArray("list");
			
			// Built before switching threads. A missing title, checkedItem, displayKey or list, or
			// an object in the list without displayKey, throws here, before any dialog is shown.
			final CharSequence[] items=getItems(list,displayKey);
			context.getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	final ListView listView=new ListView(context.getContext());
	            	listView.setDivider(null);
	            	final SingleChoiceAdapter adapter=new SingleChoiceAdapter(items, checkedItem);
	            	listView.setPadding(0, 0, 0, (int)context.getResources().getDimension(R.dimen.dialog_bottom_dimen));
	            	listView.setSelector(android.R.color.transparent);
	            	listView.setAdapter(adapter);
	            	builder.setTitle(title).setContentView(listView).setCancel(true)
	        		.setCancelListener(new DialogInterface.OnCancelListener() {
	    				
	    				@Override
	    				public void onCancel(DialogInterface dialog) {
	    					dialog.dismiss();
	    					latch.countDown();
	    				}
	    			});
	            	final CustomDialog dialog=builder.create();
	            	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int pos, long id) {
							adapter.setCheckedItem(pos);
							adapter.notifyDataSetChanged();
							// The result is the zero-based row index as text. The third row gives
							// "2".
							pluginResult.setMessage(Integer.toString(pos));
							latch.countDown();
							dialog.dismiss();
						}
					});
	            	dialog.show();
	            }
			});
	        latch.await();
		} catch (Exception e) {
			e.printStackTrace();
			pluginResult.setMessage(e.getMessage());
			pluginResult.setStatus(PluginResult.Status.ERROR);
			latch.countDown();
		}
		return pluginResult;
	}

	private CharSequence[] getItems(JSONArray array,String displayKey) throws JSONException {
		if(array==null){
			return null;
		}
		// One entry per array element. Elements that are neither a String nor a JSONObject show
		// as their text, such as "3" for 3.
		CharSequence[] list=new CharSequence[array.length()];
		try {
			for(int i=0;i<list.length;i++){
				Object obj=array.get(i);
				if(obj instanceof String){
					list[i]=(String) obj;
				}else if(obj instanceof JSONObject){
					// If any object lacks displayKey, the JSONException goes to the caller, and no
					// dialog is shown.
					list[i]=((JSONObject) obj).getString(displayKey);
				}else{
					list[i]=String.valueOf(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		return list;
	}
	/**
	 * 显示一个确定/取消对话框
	 * @param args
	 * @return
	 */
	private PluginResult showSwitchDialog(JSONObject args) {
		// Same blocking pattern as the single-choice dialog. The caller waits until one of the two
		// buttons is pressed.
		final CountDownLatch latch = new CountDownLatch(1);
		PluginResult pluginResult = new PluginResult(null);
		CustomDialog.Builder customBuilder=new CustomDialog.Builder(context.getContext());
	
		try {
			final PluginResult pluginResultres = pluginResult;
			// All four keys (title, message, postext, negtext) are read here. A missing key fails
			// before anything is shown.
			customBuilder
			.setTitle(args.getString("title"))
			.setMessage(args.getString("message"))
			.setPositiveButton(args.getString("postext"), 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The positive button answers "OK" and the negative button answers
							// "CANCEL".
							pluginResultres.setMessage("OK");
							latch.countDown();
							dialog.dismiss();
						}
					}
			)
			.setNegativeButton(args.getString("negtext"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							pluginResultres.setMessage("CANCEL");
							latch.countDown();
							dialog.dismiss();
						}
					}    	
			);

			
			context.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// Built and shown on the UI thread, while the builder was set up on the
                	// calling thread.
                	CustomDialog dialog=customBuilder.create();
        			dialog.show();
                }
			});
			
			latch.await();
		} catch (Exception e) {
			e.printStackTrace();
			latch.countDown();
			pluginResult = new PluginResult(e.getMessage(),PluginResult.Status.ERROR);
		}
		return pluginResult;
	}
}
