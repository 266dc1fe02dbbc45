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
	 public  String tel1[];
	 
 	 public Custom_Adapter_Search(Context context, String[] name,String[]tel1) {
		    super( context,R.layout.seach_list, name);
		        this.name = name;
		        this.tel1 = tel1;
	 }
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View custoView = LayoutInflater.from(getContext()).inflate(R.layout.seach_list, parent, false);
		        String name1 =name[position];
		        TextView buckytext2 = custoView.findViewById(R.id.tv_name);
		          buckytext2.setText(name1);
		          String tel=tel1[position];
		          TextView buckytext3 = custoView.findViewById(R.id.tv_tel);
				  buckytext3.setText("Phone: "+tel);
		          return custoView;
 	  }	

}
