package com.dorbetor.appsecond;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int ash = 2131034141;
        public static final int black = 2131034146;
        public static final int grey = 2131034206;
        public static final int purple_200 = 2131034685;
        public static final int purple_500 = 2131034686;
        public static final int purple_700 = 2131034687;
        public static final int teal_200 = 2131034701;
        public static final int teal_700 = 2131034702;
        public static final int white = 2131034708;

        private color() {
        }
    }

    public static final class drawable {
        public static final int angels_bg = 2131165270;
        public static final int backgrnd = 2131165273;
        public static final int backgrnd_home = 2131165274;
        public static final int backgrnd_home1 = 2131165275;
        public static final int backgrnd_home2 = 2131165276;
        public static final int buttonshape = 2131165285;
        public static final int casio_calculator_bg = 2131165286;
        public static final int customers_bg = 2131165287;
        public static final int elderly_persons = 2131165293;
        public static final int elderly_persons_bg = 2131165294;
        public static final int facebook = 2131165295;
        public static final int glasslogo = 2131165296;
        public static final int glasslogobg = 2131165297;
        public static final int gni_logobg = 2131165298;
        public static final int google1 = 2131165299;
        public static final int gsd_ic_bg = 2131165300;
        public static final int header_color_drawer = 2131165301;
        public static final int home_backgrnd = 2131165302;
        public static final int homebackgrnd = 2131165303;
        public static final int ic_address = 2131165304;
        public static final int ic_agent = 2131165305;
        public static final int ic_arrowdown = 2131165306;
        public static final int ic_bank = 2131165307;
        public static final int ic_baseline_calendar = 2131165308;
        public static final int ic_baseline_keyboard_arrow_down_24 = 2131165309;
        public static final int ic_baseline_lock_mine = 2131165310;
        public static final int ic_baseline_settings_applications_24 = 2131165311;
        public static final int ic_calculator = 2131165312;
        public static final int ic_car = 2131165313;
        public static final int ic_car_24 = 2131165314;
        public static final int ic_elderly_persons = 2131165316;
        public static final int ic_email = 2131165317;
        public static final int ic_gender = 2131165318;
        public static final int ic_launcher_background = 2131165320;
        public static final int ic_launcher_foreground = 2131165321;
        public static final int ic_logout = 2131165322;
        public static final int ic_money = 2131165326;
        public static final int ic_motor_car = 2131165327;
        public static final int ic_naira = 2131165332;
        public static final int ic_phone = 2131165333;
        public static final int ic_pin = 2131165334;
        public static final int ic_policy = 2131165335;
        public static final int ic_popupmenu = 2131165336;
        public static final int ic_print = 2131165337;
        public static final int ic_profileupdate = 2131165338;
        public static final int ic_rsapin = 2131165339;
        public static final int ic_search = 2131165340;
        public static final int ic_settings = 2131165341;
        public static final int ic_work = 2131165342;
        public static final int laptop = 2131165343;
        public static final int laptopshort = 2131165344;
        public static final int menu_bg_colors = 2131165363;
        public static final int mine_conctact = 2131165364;
        public static final int shadow_pageup = 2131165388;
        public static final int shadow_pageup1 = 2131165389;
        public static final int shadow_pageup2 = 2131165390;
        public static final int shadow_pageup_niid = 2131165391;
        public static final int statement_bg = 2131165392;
        public static final int twitter = 2131165397;
        public static final int ukconceptslogo = 2131165398;
        public static final int update_bg = 2131165399;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AccountNo = 2131230721;
        public static final int AgencyCode = 2131230722;
        public static final int AgencyNo = 2131230723;
        public static final int AnnuityQuote = 2131230724;
        public static final int AnnuityStatement = 2131230725;
        public static final int AppLabel = 2131230726;
        public static final int AutoValidate = 2131230727;
        public static final int BankAcount = 2131230730;
        public static final int BankName = 2131230731;
        public static final int Beneficiary = 2131230732;
        public static final int BtnAddNew = 2131230733;
        public static final int BtnCompute = 2131230734;
        public static final int BtnLayout = 2131230735;
        public static final int BtnLogin = 2131230736;
        public static final int BtnPrint = 2131230737;
        public static final int BtnRegister = 2131230738;
        public static final int BtnRetrieve = 2131230739;
        public static final int BtnUpdate = 2131230740;
        public static final int BtnValidate = 2131230741;
        public static final int Custodian = 2131230743;
        public static final int Customer = 2131230744;
        public static final int DeathNotification = 2131230745;
        public static final int Email = 2131230746;
        public static final int ForgotPassword = 2131230748;
        public static final int Frequency = 2131230749;
        public static final int Gender = 2131230750;
        public static final int Grid_Layout = 2131230751;
        public static final int HeaderFullName = 2131230752;
        public static final int LGA = 2131230753;
        public static final int MenuGSD = 2131230755;
        public static final int NewID = 2131230757;
        public static final int Occupation = 2131230758;
        public static final int PayOut = 2131230759;
        public static final int PolicyQuery = 2131230760;
        public static final int PrintAnnuityQuote = 2131230761;
        public static final int Profileupdate = 2131230762;
        public static final int QuoteNo = 2131230763;
        public static final int RSABalance = 2131230764;
        public static final int RSAPIN = 2131230765;
        public static final int RegistrationNo = 2131230766;
        public static final int Relationship = 2131230767;
        public static final int ResultOK = 2131230768;
        public static final int RetrieveIDs = 2131230769;
        public static final int State = 2131230775;
        public static final int TxtAddress = 2131230778;
        public static final int TxtAgencyNo = 2131230779;
        public static final int TxtDateofBirth = 2131230780;
        public static final int TxtEmail = 2131230781;
        public static final int TxtFullName = 2131230782;
        public static final int TxtLogin = 2131230783;
        public static final int TxtMobileNo = 2131230784;
        public static final int TxtSignUp = 2131230785;
        public static final int UpdateCustomer = 2131230786;
        public static final int VersionControl = 2131230787;
        public static final int creditby = 2131230909;
        public static final int creditbyView = 2131230910;
        public static final int creditlogo = 2131230911;
        public static final int dashboardid = 2131230916;
        public static final int drawer_layout = 2131230945;
        public static final int exit = 2131230957;
        public static final int frame1 = 2131230972;
        public static final int frame2 = 2131230973;
        public static final int imageView = 2131230996;
        public static final int linearLayoutCompat = 2131231018;
        public static final int main_framelayout = 2131231021;
        public static final int menuicon = 2131231044;
        public static final int navigationView = 2131231079;
        public static final int showresult = 2131231159;
        public static final int textView = 2131231217;
        public static final int toolbar = 2131231232;
        public static final int txtPassword = 2131231244;
        public static final int web = 2131231258;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_auto_validate = 2131427356;
        public static final int activity_compute_annuity = 2131427357;
        public static final int activity_credit_by = 2131427358;
        public static final int activity_dash_board = 2131427359;
        public static final int activity_dashboard = 2131427360;
        public static final int activity_forgot = 2131427361;
        public static final int activity_get_user_ids = 2131427362;
        public static final int activity_gsdbalance = 2131427363;
        public static final int activity_login = 2131427364;
        public static final int activity_main = 2131427365;
        public static final int activity_new_customer = 2131427366;
        public static final int activity_print_quote = 2131427367;
        public static final int activity_register = 2131427368;
        public static final int activity_update_profiles = 2131427369;
        public static final int activity_users_profile = 2131427370;
        public static final int activity_web = 2131427371;
        public static final int content_home = 2131427372;
        public static final int drawer_header = 2131427389;
        public static final int genderspinner_layout = 2131427390;
        public static final int myfirst_sample = 2131427437;
        public static final int myspinner_layout = 2131427438;
        public static final int myspinner_layout_frequency = 2131427439;
        public static final int navigation_host = 2131427440;
        public static final int toolbar = 2131427466;
        public static final int toolbar1 = 2131427467;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_drawer = 2131492866;
        public static final int menu_drawer_backup = 2131492867;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher1 = 2131558401;
        public static final int ic_launcher1_round = 2131558402;
        public static final int ic_launcher_foreground = 2131558403;
        public static final int ic_launcher_round = 2131558404;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int Logis = 2131689472;
        public static final int app_name = 2131689501;
        public static final int forgot_password = 2131689514;
        public static final int nav_close = 2131689599;
        public static final int nav_open = 2131689600;
        public static final int regis = 2131689606;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_AppSecond = 2131755502;
        public static final int Theme_AppSecond_Next = 2131755503;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131886080;

        private xml() {
        }
    }
}
