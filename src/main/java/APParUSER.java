/*
 * Shows one controller register as a row and lets the user change it. The private constructor
 * builds the panel and, when a description is wanted, adds a name label and a right-aligned inner
 * panel. One public constructor adds a numeric text field with a unit. The other adds either a
 * combo box of fixed values or a read-only field. Odswiez pushes freshly read values in, while
 * Zmiana and the combo listener check user input and queue a write through the shared server
 * client.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//widok i edycja jednego parametru sterownika
public class APParUSER extends JPanel {

	public static Color K_OPIS_PAR=new Color(0,51,153);
	public static Font FONT_OPIS_PAR=new Font("Arial", Font.PLAIN, 14);
	public static final int ROZ_PAR_W=350, ROZ_PAR_H=30;

	public int Sterownik, Rejestr;
	public String Nazwa;
	public boolean Serwis, Status=true;
	public int Wartosc;
	public JTextField Pole;				//wartosc liczbowa lub tylko do odczytu
	public JComboBox<String> Lista;		//edycja wartosci z listy
	/**
	 * Min and Max are raw register units, so with format 1 a range of 50 to 300 means 5.0 to 30.0.
	 */
	private int Min, Max, Format;		//format 0 - calkowita, 1 - dziesiate czesci, 3 - dwie cyfry
	private int[] Wartosci;
	private String[] Opisy;
	private boolean Odswiezanie=false;
	/**
	 * By default value components go straight into this panel's flow layout; with a description an
	 * inner panel replaces it.
	 */
	private JPanel PanelWartosci=this;	//pole i jednostka, z opisem po prawej stronie

	private APParUSER(int ster, boolean serwis, boolean opis, String nazwa, int rejestr){
		Sterownik=ster;
		Serwis=serwis;
		Nazwa=nazwa;
		Rejestr=rejestr;
		// With a description, the name sits in the centre and the values to the east at a fixed
		// size; without one, the values flow from the left.
		setLayout(opis ? new BorderLayout(3, 0) : new FlowLayout(FlowLayout.LEFT, 3, 2));
		setBackground(ApletUSER.KOLOR_TLA);
		if(opis){
			JLabel LabelNazwa=new JLabel(nazwa);
			LabelNazwa.setFont(FONT_OPIS_PAR);
			LabelNazwa.setForeground(K_OPIS_PAR);
			add(LabelNazwa, BorderLayout.CENTER);
			PanelWartosci=new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 2));
			PanelWartosci.setBackground(ApletUSER.KOLOR_TLA);
			add(PanelWartosci, BorderLayout.EAST);
			setPreferredSize(new Dimension(ROZ_PAR_W, ROZ_PAR_H));
			setMaximumSize(new Dimension(ROZ_PAR_W, ROZ_PAR_H));
		}
	}

	public APParUSER(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, String jednostka, int rejestr, int min, int max, int format){
		this(ster, serwis, opis, nazwa, rejestr);
		Min=min;
		Max=max;
		Format=format;
		// Two columns are enough for two-digit format 3 values.
		Pole=new JTextField(format==3 ? 2 : 5);
		Pole.setEditable(edycja);
		Pole.setHorizontalAlignment(JTextField.RIGHT);
		// Pressing Enter parses and range-checks the typed text.
		Pole.addActionListener(e -> Zmiana(Pole.getText()));
		PanelWartosci.add(Pole);
		JLabel LabelJednostka=new JLabel(jednostka);
		LabelJednostka.setFont(FONT_OPIS_PAR);
		PanelWartosci.add(LabelJednostka);
	}

	public APParUSER(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, int[] wartosci, String[] opisy, int rejestr){
		this(ster, serwis, opis, nazwa, rejestr);
		Wartosci=wartosci;
		Opisy=opisy;
		if(edycja){
			Lista=new JComboBox<String>(opisy);
			// Starts with no selection, so nothing shows until the first refresh picks the
			// matching item.
			Lista.setSelectedIndex(-1);
			Lista.addActionListener(e -> {
				// Odswiezanie blocks writes while a refresh moves the selection; index -1 (no
				// match) is ignored.
				if(!Odswiezanie && Lista.getSelectedIndex()>=0) Zapisz(Wartosci[Lista.getSelectedIndex()]);
			});
			PanelWartosci.add(Lista);
		}else{
			Pole=new JTextField(9);
			Pole.setEditable(false);
			PanelWartosci.add(Pole);
		}
	}

	public void setToolTipText(String pomoc){
		super.setToolTipText(pomoc);
		// Copies the help text to the label, the inner panel and the value components, so hovering
		// anywhere on the row shows it.
		for(Component c:getComponents()) ((JComponent)c).setToolTipText(pomoc);
		for(Component c:PanelWartosci.getComponents()) ((JComponent)c).setToolTipText(pomoc);
	}

	//widoczny jesli wlaczony i nie serwisowy lub tryb serwisu
	public void Widocznosc(){
		// Status can hide a parameter outright; service parameters also need service mode.
		setVisible(Status && (!Serwis || ApletUSER.TrybSerwis()));
	}

	//nowa wartosc z odczytu rejestrow
	public void Odswiez(int wartosc){
		Wartosc=wartosc;
		// Combo parameters move their selection. Text fields are not overwritten while the user is
		// typing in an editable field that has focus.
		if(Lista!=null){
			int index=Indeks(wartosc);
			// The flag surrounds setSelectedIndex because that call fires the action listener
			// synchronously.
			Odswiezanie=true;
			if(Lista.getSelectedIndex()!=index) Lista.setSelectedIndex(index);
			Odswiezanie=false;
		}else if(!Pole.isFocusOwner() || !Pole.isEditable()) Pole.setText(Tekst(wartosc));
	}

	//pozycja wartosci na liscie, -1 gdy jej nie ma
	private int Indeks(int wartosc){
		// Linear search; with duplicate values the first match wins.
		for(int i=0; i<Wartosci.length; i++) if(Wartosci[i]==wartosc) return i;
		return -1;
	}

	public String Tekst(int wartosc){
		// A value not on the list is shown as the plain number.
		if(Wartosci!=null) return Indeks(wartosc)>=0 ? Opisy[Indeks(wartosc)] : ""+wartosc;
		// Format 1 stores tenths, so 215 becomes "21.5"; Locale.ROOT keeps a dot as the separator.
		if(Format==1) return String.format(Locale.ROOT, "%.1f", wartosc/10.0);
		// A value of 7 becomes "07".
		if(Format==3) return String.format("%02d", wartosc);
		return ""+wartosc;
	}

	//wartosc wpisana przez uzytkownika
	void Zmiana(String tekst){
		int w;
		try{
			// Accepts a comma or a dot: "21,5" becomes 21.5 times 10, rounded to 215.
			if(Format==1) w=(int)Math.round(Double.parseDouble(tekst.trim().replace(',', '.'))*10);
			else w=Integer.parseInt(tekst.trim());
		}catch(Exception e){
			ApletUSER.LabelStatus.setText(Nazwa+": \""+tekst+"\" nie jest liczbą");
			// Puts the last read value back so the rejected text does not stay in the field.
			Pole.setText(Tekst(Wartosc));
			return;
		}
		// Compares raw units; with format 1 and Max 300, "30.1" becomes 301 and is rejected.
		if(w<Min || w>Max){
			ApletUSER.LabelStatus.setText(Nazwa+": wartość poza zakresem "+Tekst(Min)+" - "+Tekst(Max));
			Pole.setText(Tekst(Wartosc));
			return;
		}
		Zapisz(w);
	}

	private void Zapisz(int w){
		// Only queues the write; the shown value follows on the next register read.
		ApletUSER.SerwerMDB.Zapisz(Sterownik, Rejestr, w);
		ApletUSER.LabelStatus.setText("Zapis: "+Nazwa+" = "+Tekst(w));
	}
}
