package pritaren.implementation.ManagerUI;

import java.io.Serializable;
import java.util.Vector;

//An object of this type is returned by the Server and will be 
//displayed to the user as a graph or as a simple table.
public class ManagerReport implements Serializable
{
private Object [][] dataSet;
private Object []columnNames;
private int height;
private int width;
//this tells the User Interface which type of report it is
private int reportType;

//default constructor
public ManagerReport()
{
dataSet=new Object[0][0];
columnNames=new Object[0];
width=0;
height=0;
reportType=-1;
}

/**
 * Types outside 0 to 8, the range of the report type constants in ManagerReportsPanel, fall back
 * to type 0 instead of failing.
 */
public ManagerReport(int type)
{
if(type<0 || type>ManagerReportsPanel.MANUAL_OVERRIDES)
	{
		type=0;
		System.out.println("Report type invalid in ManagerReport constructor - creating default report type");
	}
reportType=type;
width=0;
height=0;
}

//must be passed a vector of vectors of objects 
//(each inner vector holds the values of one column)
public boolean fillDataSet(Vector columns)
{
// Input is column-major but dataSet is [row][column]: two columns of three values each give height
// 3 and width 2. An empty outer vector or an element that is not a Vector throws inside the try,
// so the method returns false.
try
	{
		//check sizes of all vectors
		for (int i=1;i<columns.size();i++)
		{
			if (((Vector)columns.elementAt(i)).size()!=((Vector) columns.elementAt(i-1)).size())
			{
				System.out.println("Vectors are not of the same size - won't fill execute ManagerReport.fillDataSet");
				return false;
			}
		}
		width=columns.size();
		height=((Vector)columns.elementAt(0)).size();
		dataSet=new Object[height][width];
		for (int k=0;k<columns.size();k++)
		{	
			Vector temp=(Vector) columns.elementAt(k);
			for(int j=0;j<temp.size();j++)
			{
				dataSet[j][k]=temp.elementAt(j);
			}
		}	
	}
catch (RuntimeException re)
	{
		System.out.println("RuntimeException - Vector passed to ManagerReport.fillDataSet not a Vector of Vectors????");
		re.printStackTrace();
		return false;
	}

return true;
}

//column names and data set must be filled before this is called
//form is [row][column]

public void printDataSet()
{
// Throws if fillColumnNames has not been called yet.
for(int j=0;j<columnNames.length;j++)
	{
		System.out.print(this.columnNames[j]+" ");
	}
	
for(int i=0;i<height;i++)
{
	System.out.print("\n");
	for(int j=0;j<width;j++)
	{
		System.out.print(dataSet[i][j]+" ");
	}
}
System.out.print("\n");
}

public boolean fillColumnNames(Vector columnNames)
{
int size=columnNames.size();
this.columnNames=new Object[size];
for(int i=0;i<columnNames.size();i++)
{
this.columnNames[i]=columnNames.elementAt(i);
}
return true;
}

/**
 * data must hold at least one row, and width is taken from the first row only.
 */
public ManagerReport(int type,Object [][] data, Object [] headers)
{
this.reportType=type;
this.dataSet=data;
this.columnNames=headers;
this.width=data[0].length;
this.height=data.length;
}

public Object [][] getDataSet()
{
return dataSet;
}
public Object [] getColumnNames()
{
return columnNames;
}
public int getHeight()
{
return height;
}
public int getWidth()
{
return width;
}
public int getType()
{
return reportType;
}


}
