/*
 * Shows search results as rows of a name and a "Phone: " number, taken from two parallel arrays by
 * position. The row count comes from name, which is handed to the superclass, so tel must be at
 * least as long.
 */
package info.androidhive.materialdesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import info.androidhive.materialdesign.R;

public class Custom_Adapter_Search extends ArrayAdapter<String>{
	 
 	 public String name[];
	 public  String tel[];
	 
 	 public Custom_Adapter_Search(Context context, String[] name,String[]tel) {
		    super( context,R.layout.seach_list, name);
		        this.name = name;
		        this.tel = tel;
	 }
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        // A new row is inflated on every call, and convertView is not reused.
		        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.seach_list, parent, false);
		        TextView nameText = rowView.findViewById(R.id.tv_name);
		          nameText.setText(name[position]);
		          TextView telText = rowView.findViewById(R.id.tv_tel);
				  telText.setText("Phone: "+tel[position]);
		          return rowView;
 	  }	

}
