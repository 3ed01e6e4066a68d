// Stand-in for obfuscator glue that ResourceHelper calls (not served here): a plain value, decodes nothing.
package com.google.android.gms.auth.api.signin;

public class fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33 {

    public static int h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() {
        return 1;
    }
}
